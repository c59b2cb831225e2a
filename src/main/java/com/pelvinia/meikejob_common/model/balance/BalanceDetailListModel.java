package com.pelvinia.meikejob_common.model.balance;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class BalanceDetailListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> result;

        public List<ListBean> getResult() {
            return result;
        }

        public void setResult(List<ListBean> result) {
            this.result = result;
        }

        public static class ListBean {
            private String recordTime;
            private String recordDescribe;
            private String recordAmountStr;

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            public String getRecordDescribe() {
                return recordDescribe;
            }

            public void setRecordDescribe(String recordDescribe) {
                this.recordDescribe = recordDescribe;
            }

            public String getRecordAmountStr() {
                return recordAmountStr;
            }

            public void setRecordAmountStr(String recordAmountStr) {
                this.recordAmountStr = recordAmountStr;
            }
        }
    }
}
