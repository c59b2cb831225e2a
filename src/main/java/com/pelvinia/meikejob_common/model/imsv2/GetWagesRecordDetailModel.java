/*
 * Holds the detail of one wage record: a status, allMoney, the project and store, and two lists,
 * additions and subtractions. Each row has a date, money and a reason, and only addition rows also
 * carry an int type. Money is text throughout, so checking that allMoney matches the rows would
 * mean parsing each value.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/promoter/wagesRecordDetail 返回的数据。 */
public class GetWagesRecordDetailModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private String allMoney;
        private String projectName;
        private String storeName;
        /**
         * addMoneyList and subtractMoneyList are separate lists with different row types, so code
         * that lists both must handle each one on its own. Either list may be null.
         */
        private List<AddMoneyListBean> addMoneyList;
        private List<SubtractMoneyListBean> subtractMoneyList;

        public int getStatus() {
            return status;
        }

        public String getAllMoney() {
            return allMoney;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getStoreName() {
            return storeName;
        }

        public List<AddMoneyListBean> getAddMoneyList() {
            return addMoneyList;
        }

        public List<SubtractMoneyListBean> getSubtractMoneyList() {
            return subtractMoneyList;
        }

        /**
         * SubtractMoneyListBean has no type field, so a row's kind can be told only by the list
         * that holds it.
         */
        public static class SubtractMoneyListBean {
            private String date;
            private String money;
            private String reason;

            public String getDate() {
                return date;
            }

            public String getMoney() {
                return money;
            }

            public String getReason() {
                return reason;
            }
        }

        public static class AddMoneyListBean {
            private String date;
            private int type;
            private String money;
            private String reason;

            public String getDate() {
                return date;
            }

            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
