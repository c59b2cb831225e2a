package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFaceScoreConsumerDetailModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String videoId;
        private String videoPicPath;
        private String accountCode;
        private List<String> characterTagStr;
        private String realName;
        private String age;
        private String stature;
        private String shoeSize;
        private String profile;
        private String bwh;
        private String weight;
        private String cityName;
        private String schoolName;
        private List<String> jobIntension;
        private List<String> albums;
        private ShareParamsBean shareParams;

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

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public List<String> getCharacterTagStr() {
            return characterTagStr;
        }

        public void setCharacterTagStr(List<String> characterTagStr) {
            this.characterTagStr = characterTagStr;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getStature() {
            return stature;
        }

        public void setStature(String stature) {
            this.stature = stature;
        }

        public String getShoeSize() {
            return shoeSize;
        }

        public void setShoeSize(String shoeSize) {
            this.shoeSize = shoeSize;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getBwh() {
            return bwh;
        }

        public void setBwh(String bwh) {
            this.bwh = bwh;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public List<String> getJobIntension() {
            return jobIntension;
        }

        public void setJobIntension(List<String> jobIntension) {
            this.jobIntension = jobIntension;
        }

        public List<String> getAlbums() {
            return albums;
        }

        public void setAlbums(List<String> albums) {
            this.albums = albums;
        }

        public ShareParamsBean getShareParams() {
            return shareParams;
        }

        public void setShareParams(ShareParamsBean shareParams) {
            this.shareParams = shareParams;
        }

        public static class ShareParamsBean {
            private String shareIcon;
            private String shareTitle;
            private String shareSynopsis;
            private String shareUrl;

            public String getShareIcon() {
                return shareIcon;
            }

            public void setShareIcon(String shareIcon) {
                this.shareIcon = shareIcon;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareSynopsis() {
                return shareSynopsis;
            }

            public void setShareSynopsis(String shareSynopsis) {
                this.shareSynopsis = shareSynopsis;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }
    }
}
