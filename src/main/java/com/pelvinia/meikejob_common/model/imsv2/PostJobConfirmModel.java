/*
 * Holds a confirmation result: a message date string and a list of months. Each month holds day
 * rows with a project and store name. All three levels are Serializable, so the whole tree can be
 * passed as one object.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.io.Serializable;
import java.util.List;

/** 接口 v2/supms/promoter/jobConfirm 返回的数据。 */
public class PostJobConfirmModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String msgDateStr;
        /**
         * Rows are grouped by month, so a flat listing needs two loops, first over the months and
         * then over each month's list. Either list may be null.
         */
        private List<MonthListBean> monthList;

        public String getMsgDateStr() {
            return msgDateStr;
        }

        public List<MonthListBean> getMonthList() {
            return monthList;
        }

        public static class MonthListBean implements Serializable {
            private String month;
            private List<ListBean> list;

            public String getMonth() {
                return month;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String day;
                private String projectName;
                private String storeName;

                public String getDay() {
                    return day;
                }

                public String getProjectName() {
                    return projectName;
                }

                public String getStoreName() {
                    return storeName;
                }
            }
        }
    }
}
