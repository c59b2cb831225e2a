package com.pelvinia.meikejob_common.model;

public class VideoDetailModel extends BaseModel {
    private VideoInfoVoBean videoInfoVo;

    public VideoInfoVoBean getVideoInfoVo() {
        return videoInfoVo;
    }

    public void setVideoInfoVo(VideoInfoVoBean videoInfoVo) {
        this.videoInfoVo = videoInfoVo;
    }

    public static class VideoInfoVoBean {
        private String videoTitle;
        private String videoDescription;
        private int videoThumbup;
        private String brandLogo;
        private String brandName;
        private int isThumbUp;

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public void setVideoDescription(String videoDescription) {
            this.videoDescription = videoDescription;
        }

        public int getVideoThumbup() {
            return videoThumbup;
        }

        public void setVideoThumbup(int videoThumbup) {
            this.videoThumbup = videoThumbup;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getIsThumbUp() {
            return isThumbUp;
        }

        public void setIsThumbUp(int isThumbUp) {
            this.isThumbUp = isThumbUp;
        }
    }
}
