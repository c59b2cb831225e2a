/*
 * Maps a face-score consumer list: data wraps a DataBean whose list holds ListBean rows. Each row
 * has display strings, a jobIntension string list and two long fields, id and isShare.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/faceRecruit/faceScoreConsumerList 返回的数据。 */
public class PostFaceScoreConsumerListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when absent, so iterate only after a null check.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String realName;
            /**
             * Age, stature and weight are strings, so parse them before any numeric use.
             */
            private String age;
            private String stature;
            private String weight;
            private List<String> jobIntension;
            private String icon;
            private long id;
            /**
             * A long field that reads 0L when unset. No value mapping is defined here.
             */
            private long isShare;

            public String getRealName() {
                return realName;
            }

            public String getAge() {
                return age;
            }

            public String getStature() {
                return stature;
            }

            public String getWeight() {
                return weight;
            }

            public List<String> getJobIntension() {
                return jobIntension;
            }

            public String getIcon() {
                return icon;
            }

            public long getId() {
                return id;
            }

            public long getIsShare() {
                return isShare;
            }
        }
    }
}
