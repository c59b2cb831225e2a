/*
 * Response model for the video play-auth request: data carries the play-auth string and the
 * video's metadata (id and cover address), all read-only after deserialization.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/aliyun/vod/playAuth 返回的数据。 */
public class PostPlayAuthModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VideoMetaBean videoMeta;
        /**
         * Kept as the raw string from the response; nothing here parses or checks it.
         */
        private String playAuth;

        public VideoMetaBean getVideoMeta() {
            return videoMeta;
        }

        public String getPlayAuth() {
            return playAuth;
        }

        public static class VideoMetaBean {
            private String videoId;
            private String coverURL;

            public String getVideoId() {
                return videoId;
            }

            public String getCoverURL() {
                return coverURL;
            }
        }
    }
}
