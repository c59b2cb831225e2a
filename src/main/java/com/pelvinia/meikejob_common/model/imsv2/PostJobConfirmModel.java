package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class PostJobConfirmModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String msgDateStr;
        private List<MonthListBean> monthList;

        public String getMsgDateStr() {
            return msgDateStr;
        }

        public void setMsgDateStr(String msgDateStr) {
            this.msgDateStr = msgDateStr;
        }

        public List<MonthListBean> getMonthList() {
            return monthList;
        }

        public void setMonthList(List<MonthListBean> monthList) {
            this.monthList = monthList;
        }

        public static class MonthListBean implements Serializable {
            private String month;
            private List<ListBean> list;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean implements Serializable {
                private String day;
                private String projectName;
                private String storeName;

                public String getDay() {
                    return day;
                }

                public void setDay(String day) {
                    this.day = day;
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
            }
        }
    }
}
