/*
 * Holds a list of bonus and fine records. Its data holds ListBean rows and three totals. Every
 * money value, the totals and each row amount alike, is a String, so any sum or comparison must
 * parse it first. No code here assigns the fields, so they stay null until they are filled from
 * the response.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/supervisor/findPromoterBonusFineList 返回的数据。 */
public class GetFindPromoterBonusFineListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getList returns this same list object, not a copy, so a change one caller makes is seen
         * by every later reader; the list may also be null.
         */
        private List<ListBean> list;
        private String allMoney;
        private String allBonusMoney;
        private String allFineMoney;

        public List<ListBean> getList() {
            return list;
        }

        public String getAllMoney() {
            return allMoney;
        }

        public String getAllBonusMoney() {
            return allBonusMoney;
        }

        public String getAllFineMoney() {
            return allFineMoney;
        }

        public static class ListBean {
            private String date;
            private String createrName;
            private String type;
            private String reason;
            private String money;

            public String getDate() {
                return date;
            }

            public String getCreaterName() {
                return createrName;
            }

            public String getType() {
                return type;
            }

            public String getReason() {
                return reason;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
