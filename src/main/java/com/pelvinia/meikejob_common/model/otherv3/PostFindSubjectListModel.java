/*
 * Maps a subject list response: data holds a long searchTime and a subjectList of SubjectListBean
 * entries. Each entry has the same eight fields as the result entries in PostFindSubjectDataModel.
 * The two are separate types, so a value of one cannot be passed where the other is expected.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/findSubjectList 返回的数据。 */
public class PostFindSubjectListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long returned as received. This model has no pages field, unlike the other subject
         * listing.
         */
        private long searchTime;
        private List<SubjectListBean> subjectList;

        public long getSearchTime() {
            return searchTime;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public static class SubjectListBean {
            private String subjectTitle;
            private String subjectHead;
            private String subjectCover;
            /**
             * These ints read 0 when absent, so a subjectId of 0 may mean the value was not sent.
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
