/*
 * Reply for one brand. It holds a list of video groups, each with a type label and its videos,
 * plus brand info that gives the video count as a string. The nested classes mirror the reply's
 * nesting and offer getters only.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/brandShow/findbrandById 返回的数据。 */
public class BrandDetailModel extends BaseModel {
    /**
     * Nothing initializes these, so both are null when the reply omits them; check before
     * iterating.
     */
    private List<VideoInfoListBean> videoInfoList;
    private BrandInfoBean brandInfo;

    public List<VideoInfoListBean> getVideoInfoList() {
        return videoInfoList;
    }

    public BrandInfoBean getBrandInfo() {
        return brandInfo;
    }

    public static class VideoInfoListBean {
        private String videoInfoType;
        private List<VideoInfoBean> videoInfo;

        public String getVideoInfoType() {
            return videoInfoType;
        }

        public List<VideoInfoBean> getVideoInfo() {
            return videoInfo;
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
            /**
             * This id is an int, while other reply models use long ids.
             */
            private int id;

            public String getVideoPic() {
                return videoPic;
            }

            public String getBrandLogo() {
                return brandLogo;
            }

            public String getBrandName() {
                return brandName;
            }

            public int getVideoPlay() {
                return videoPlay;
            }

            public String getExt1() {
                return ext1;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public int getVideoThumbup() {
                return videoThumbup;
            }

            public int getIsThumbUp() {
                return isThumbUp;
            }

            public int getId() {
                return id;
            }
        }
    }

    public static class BrandInfoBean {
        /**
         * The count is a String, so parse it before doing any arithmetic.
         */
        private String videoInfoCount;

        public String getVideoInfoCount() {
            return videoInfoCount;
        }
    }
}
