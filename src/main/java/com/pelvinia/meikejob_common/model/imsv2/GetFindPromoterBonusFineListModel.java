package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class GetFindPromoterBonusFineListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String allMoney;
        private String allBonusMoney;
        private String allFineMoney;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(String allMoney) {
            this.allMoney = allMoney;
        }

        public String getAllBonusMoney() {
            return allBonusMoney;
        }

        public void setAllBonusMoney(String allBonusMoney) {
            this.allBonusMoney = allBonusMoney;
        }

        public String getAllFineMoney() {
            return allFineMoney;
        }

        public void setAllFineMoney(String allFineMoney) {
            this.allFineMoney = allFineMoney;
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

            public void setDate(String date) {
                this.date = date;
            }

            public String getCreaterName() {
                return createrName;
            }

            public void setCreaterName(String createrName) {
                this.createrName = createrName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
