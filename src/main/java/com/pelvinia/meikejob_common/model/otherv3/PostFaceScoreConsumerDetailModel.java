/*
 * Maps one consumer's detail from the face-score endpoint into a DataBean of profile strings,
 * three string lists and a nested ShareParamsBean. Age, stature, weight and shoeSize are strings
 * here, so arithmetic on them needs parsing first. ShareParamsBean is the only nested type with
 * setters, so callers can overwrite its share fields after the response is read.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/faceScoreConsumerDetail 返回的数据。 */
public class PostFaceScoreConsumerDetailModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String videoId;
        private String videoPicPath;
        private String accountCode;
        /**
         * A list of tag texts that is null when absent, so check it before iterating.
         */
        private List<String> characterTagStr;
        private String realName;
        /**
         * Stored as a string, so numeric comparison or sorting needs parsing first. As text, "9"
         * sorts after "10".
         */
        private String age;
        private String stature;
        private String shoeSize;
        private String profile;
        private String bwh;
        private String weight;
        private String cityName;
        private String schoolName;
        private List<String> jobIntension;
        /**
         * Plain string entries, and nothing here checks their format.
         */
        private List<String> albums;
        /**
         * Nested share block that is null when the response has none, so callers of getShareParams
         * should check it.
         */
        private ShareParamsBean shareParams;

        public String getVideoId() {
            return videoId;
        }

        public String getVideoPicPath() {
            return videoPicPath;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public List<String> getCharacterTagStr() {
            return characterTagStr;
        }

        public String getRealName() {
            return realName;
        }

        public String getAge() {
            return age;
        }

        public String getStature() {
            return stature;
        }

        public String getShoeSize() {
            return shoeSize;
        }

        public String getProfile() {
            return profile;
        }

        public String getBwh() {
            return bwh;
        }

        public String getWeight() {
            return weight;
        }

        public String getCityName() {
            return cityName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public List<String> getJobIntension() {
            return jobIntension;
        }

        public List<String> getAlbums() {
            return albums;
        }

        public ShareParamsBean getShareParams() {
            return shareParams;
        }

        /**
         * Mutable, unlike the surrounding beans. Its setters change the instance held by DataBean,
         * and every holder of that reference sees the change.
         */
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
