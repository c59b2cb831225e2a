package com.pelvinia.meikejob_common.model;

import java.util.List;

public class BrandDetailModel extends BaseModel {
    private List<VideoInfoListBean> videoInfoList;
    private BrandInfoBean brandInfo;

    public List<VideoInfoListBean> getVideoInfoList() {
        return videoInfoList;
    }

    public void setVideoInfoList(List<VideoInfoListBean> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }

    public BrandInfoBean getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(BrandInfoBean brandInfo) {
        this.brandInfo = brandInfo;
    }

    public static class VideoInfoListBean {
        private String videoInfoType;
        private List<VideoInfoBean> videoInfo;

        public String getVideoInfoType() {
            return videoInfoType;
        }

        public void setVideoInfoType(String videoInfoType) {
            this.videoInfoType = videoInfoType;
        }

        public List<VideoInfoBean> getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(List<VideoInfoBean> videoInfo) {
            this.videoInfo = videoInfo;
        }

        public static class VideoInfoBean {
            private String videoPic;
            private String brandLogo;
            private String brandName;
            private int videoPlay;
            private String ext1;
            private String videoTitle;
            private int videoThumbup;
            private int isThumbUp;
            private int id;

            public String getVideoPic() {
                return videoPic;
            }

            public void setVideoPic(String videoPic) {
                this.videoPic = videoPic;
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

            public int getVideoPlay() {
                return videoPlay;
            }

            public void setVideoPlay(int videoPlay) {
                this.videoPlay = videoPlay;
            }

            public String getExt1() {
                return ext1;
            }

            public void setExt1(String ext1) {
                this.ext1 = ext1;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public int getVideoThumbup() {
                return videoThumbup;
            }

            public void setVideoThumbup(int videoThumbup) {
                this.videoThumbup = videoThumbup;
            }

            public int getIsThumbUp() {
                return isThumbUp;
            }

            public void setIsThumbUp(int isThumbUp) {
                this.isThumbUp = isThumbUp;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    public static class BrandInfoBean {
        private String videoInfoCount;

        public String getVideoInfoCount() {
            return videoInfoCount;
        }

        public void setVideoInfoCount(String videoInfoCount) {
            this.videoInfoCount = videoInfoCount;
        }
    }
}
