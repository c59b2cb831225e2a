/*
 * Maps a subject listing used by several endpoints: data holds an int pages value, a long
 * searchTime and a result list of ResultBean subjects. Each subject carries display strings and
 * int id, type and flag fields, all returned as stored.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 /v3/index/subjectLibrary、v3/faceRecruit/findSubjectData 等 返回的数据。 */
public class PostFindSubjectDataModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        /**
         * A long, so it holds values beyond int range. It is returned as received and not
         * converted to a date here.
         */
        private long searchTime;
        private List<ResultBean> result;

        public int getPages() {
            return pages;
        }

        public long getSearchTime() {
            return searchTime;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String subjectTitle;
            private String subjectHead;
            private String subjectCover;
            /**
             * These int fields default to 0 when absent, so a subjectId of 0 may mean the value
             * was not sent.
             */
            private int subjectId;
            private int subjectType;
            private int isJobs;
            private int isShare;
            private String webLink;

            public String getSubjectTitle() {
                return subjectTitle;
            }

            public String getSubjectHead() {
                return subjectHead;
            }

            public String getSubjectCover() {
                return subjectCover;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public int getSubjectType() {
                return subjectType;
            }

            public int getIsJobs() {
                return isJobs;
            }

            public int getIsShare() {
                return isShare;
            }

            public String getWebLink() {
                return webLink;
            }
        }
    }
}
