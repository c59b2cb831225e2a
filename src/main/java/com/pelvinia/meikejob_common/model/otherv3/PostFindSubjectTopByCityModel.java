package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindSubjectTopByCityModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String subjectTitle;
        private String subjectHead;
        private String subjectCover;
        private int subjectId;
        private int subjectType;
        private int isShare;
        private int isJobs;
        private String webLink;

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public String getSubjectHead() {
            return subjectHead;
        }

        public void setSubjectHead(String subjectHead) {
            this.subjectHead = subjectHead;
        }

        public String getSubjectCover() {
            return subjectCover;
        }

        public void setSubjectCover(String subjectCover) {
            this.subjectCover = subjectCover;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getIsJobs() {
            return isJobs;
        }

        public void setIsJobs(int isJobs) {
            this.isJobs = isJobs;
        }

        public String getWebLink() {
            return webLink;
        }

        public void setWebLink(String webLink) {
            this.webLink = webLink;
        }
    }
}
