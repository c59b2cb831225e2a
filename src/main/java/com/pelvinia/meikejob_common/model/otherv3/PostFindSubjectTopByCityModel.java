/*
 * Maps subjects for a city: data is a flat list of DataBean entries with the same eight subject
 * fields as the other subject listings, without a paging or searchTime wrapper. Each getter
 * returns its field as stored, and an absent list reads as null.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/findSubjectTopByCity 返回的数据。 */
public class PostFindSubjectTopByCityModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String subjectTitle;
        private String subjectHead;
        private String subjectCover;
        private int subjectId;
        private int subjectType;
        /**
         * Both flags are ints that read 0 when unset. No mapping of their values is given here.
         */
        private int isShare;
        private int isJobs;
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

        public int getIsShare() {
            return isShare;
        }

        public int getIsJobs() {
            return isJobs;
        }

        public String getWebLink() {
            return webLink;
        }
    }
}
