/*
 * Describes a page of wallet records. data.result is a list of entries, and each entry has a time,
 * a description and an amount, all as strings.
 */
package com.pelvinia.meikejob_common.model.balance;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 /v3/wallets/consumer/record、/v3/wallets/company/record 返回的数据。 */
public class BalanceDetailListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> result;

        public List<ListBean> getResult() {
            return result;
        }

        public static class ListBean {
            private String recordTime;
            private String recordDescribe;
            /**
             * Amount is already a string, so its format and sign come from the response and the
             * class does no arithmetic.
             */
            private String recordAmountStr;

            public String getRecordTime() {
                return recordTime;
            }

            public String getRecordDescribe() {
                return recordDescribe;
            }

            public String getRecordAmountStr() {
                return recordAmountStr;
            }
        }
    }
}
