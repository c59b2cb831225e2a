package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostPlayAuthModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private VideoMetaBean videoMeta;
        private String playAuth;

        public VideoMetaBean getVideoMeta() {
            return videoMeta;
        }

        public void setVideoMeta(VideoMetaBean videoMeta) {
            this.videoMeta = videoMeta;
        }

        public String getPlayAuth() {
            return playAuth;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public static class VideoMetaBean {
            private String videoId;
            private String coverURL;

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getCoverURL() {
                return coverURL;
            }

            public void setCoverURL(String coverURL) {
                this.coverURL = coverURL;
            }
        }
    }
}
