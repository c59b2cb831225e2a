/*
 * Holds one content item with an id, a thumbnail, a type code, a link, a section id, and a related
 * job id and title.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 v1/sectionContent/findFloatingAd 返回的数据。 */
public class GetFindFloatingAdModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int contentId;
        private String contentThumb;
        /**
         * contentType is an int code with no constants here; nothing here sets a rule for choosing
         * between contentUrl and the jobId and jobTitle fields.
         */
        private int contentType;
        private String contentUrl;
        private int sectionId;
        /**
         * jobId is a long, matching the long ids in JobListModel.JobListBean.
         */
        private long jobId;
        private String jobTitle;

        public int getContentId() {
            return contentId;
        }

        public String getContentThumb() {
            return contentThumb;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getSectionId() {
            return sectionId;
        }

        public long getJobId() {
            return jobId;
        }

        public String getJobTitle() {
            return jobTitle;
        }
    }
}
