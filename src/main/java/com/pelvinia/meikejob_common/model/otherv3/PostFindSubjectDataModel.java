package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindSubjectDataModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int pages;
        private long searchTime;
        private List<ResultBean> result;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public long getSearchTime() {
            return searchTime;
        }

        public void setSearchTime(long searchTime) {
            this.searchTime = searchTime;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            private String subjectTitle;
            private String subjectHead;
            private String subjectCover;
            private int subjectId;
            private int subjectType;
            private int isJobs;
            private int isShare;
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

            public int getIsJobs() {
                return isJobs;
            }

            public void setIsJobs(int isJobs) {
                this.isJobs = isJobs;
            }

            public int getIsShare() {
                return isShare;
            }

            public void setIsShare(int isShare) {
                this.isShare = isShare;
            }

            public String getWebLink() {
                return webLink;
            }

            public void setWebLink(String webLink) {
                this.webLink = webLink;
            }
        }
    }
}
