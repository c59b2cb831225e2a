package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class GetWagesRecordDetailModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;
        private String allMoney;
        private String projectName;
        private String storeName;
        private List<AddMoneyListBean> addMoneyList;
        private List<SubtractMoneyListBean> subtractMoneyList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(String allMoney) {
            this.allMoney = allMoney;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public List<AddMoneyListBean> getAddMoneyList() {
            return addMoneyList;
        }

        public void setAddMoneyList(List<AddMoneyListBean> addMoneyList) {
            this.addMoneyList = addMoneyList;
        }

        public List<SubtractMoneyListBean> getSubtractMoneyList() {
            return subtractMoneyList;
        }

        public void setSubtractMoneyList(List<SubtractMoneyListBean> subtractMoneyList) {
            this.subtractMoneyList = subtractMoneyList;
        }

        public static class SubtractMoneyListBean {
            private String date;
            private String money;
            private String reason;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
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

            public void setDate(String date) {
                this.date = date;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
