/*
 * Holds a list of DataBean entries, each pairing section fields (id and name) with content fields
 * (id, title, thumb, URL and type) and job fields (id and title). The list passes straight
 * through: setData stores the reference it is given and getData returns that same list. No copy is
 * made, so a caller's changes through either reference show up in the model. data stays null until
 * set, so callers must tell null apart from an empty list.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

public class GetFindSectionContentModel extends BaseModel {

    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int contentId;
        private String contentThumb;
        private String jobTitle;
        private String contentTitle;
        /**
         * contentType is a raw int. Nothing here maps it to a kind of content or checks its range.
         */
        private int contentType;
        private String contentUrl;
        /**
         * jobId and jobTitle sit beside the content fields but are set independently, reading 0
         * and null when never given.
         */
        private int jobId;
        private int sectionId;
        private String sectionName;

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public void setContentThumb(String contentThumb) {
            this.contentThumb = contentThumb;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setJobId(int jobId) {
            this.jobId = jobId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public int getContentId() {
            return contentId;
        }

        public String getContentThumb() {
            return contentThumb;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getJobId() {
            return jobId;
        }

        public int getSectionId() {
            return sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }
    }
}
