/*
 * Wraps one video's details in VideoInfoVoBean: title, description, like count, brand logo and
 * name, and a like flag. Only getters exist, so fields read null or 0 unless filled from outside
 * the class.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 v1/brandShow/findVedioById 返回的数据。 */
public class VideoDetailModel extends BaseModel {
    private VideoInfoVoBean videoInfoVo;

    public VideoInfoVoBean getVideoInfoVo() {
        return videoInfoVo;
    }

    public static class VideoInfoVoBean {
        private String videoTitle;
        private String videoDescription;
        private int videoThumbup;
        private String brandLogo;
        private String brandName;
        /**
         * Like state as an int, not a boolean; 0 when absent.
         */
        private int isThumbUp;

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public int getVideoThumbup() {
            return videoThumbup;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getIsThumbUp() {
            return isThumbUp;
        }
    }
}
