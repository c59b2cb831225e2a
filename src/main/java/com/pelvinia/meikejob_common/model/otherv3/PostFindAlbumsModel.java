package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindAlbumsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> photoPath;
        private String videoId;
        private String videoPicPath;

        public List<String> getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(List<String> photoPath) {
            this.photoPath = photoPath;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoPicPath() {
            return videoPicPath;
        }

        public void setVideoPicPath(String videoPicPath) {
            this.videoPicPath = videoPicPath;
        }
    }
}
