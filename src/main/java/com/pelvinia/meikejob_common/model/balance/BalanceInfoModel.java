/*
 * Holds a parsed wallet-balance response: the inherited BaseModel part plus a data object with a
 * withdraw-enabled flag, the wallet amount and a list of withdrawal channels, each with a bound
 * flag, a display name and a numeric type. Callers reach a channel through getData(), then
 * getList(), then each ListBean. Nothing here creates these objects, so any link in that chain is
 * null when it was never set, and unset booleans read false and numbers 0.
 */
package com.pelvinia.meikejob_common.model.balance;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class BalanceInfoModel extends BaseModel {
    /**
     * data : {"enableWithdraw":true,"walletAmount":0,"withdrawTypeList":[{"bind":true,"withdrawName":"支付宝","withdrawType":1}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * enableWithdraw : true
         * walletAmount : 0
         * withdrawTypeList : [{"bind":true,"withdrawName":"支付宝","withdrawType":1}]
         */

        private boolean enableWithdraw;
        /**
         * Kept as a double, so a decimal amount such as 0.1 is stored as the nearest binary value,
         * and rounding for display is up to the caller.
         */
        private double walletAmount;
        private List<ListBean> withdrawTypeList;

        public boolean isEnableWithdraw() {
            return enableWithdraw;
        }

        public void setEnableWithdraw(boolean enableWithdraw) {
            this.enableWithdraw = enableWithdraw;
        }

        public  double getWalletAmount() {
            return walletAmount;
        }

        public void setWalletAmount(double walletAmount) {
            this.walletAmount = walletAmount;
        }

        /**
         * Reads and writes the withdrawTypeList field under the shorter name list, and toString
         * prints it under that same label, so the property and field names differ.
         */
        public List<ListBean> getList() {
            return withdrawTypeList;
        }

        public void setList(List<ListBean> withdrawTypeList) {
            this.withdrawTypeList = withdrawTypeList;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "enableWithdraw=" + enableWithdraw +
                    ", walletAmount=" + walletAmount +
                    ", list=" + withdrawTypeList +
                    '}';
        }

        /**
         * Serializable, unlike the enclosing DataBean, so a single channel entry can be written
         * with Java serialization on its own without the rest of the balance data.
         */
        public static class ListBean implements Serializable {
            /**
             * bind : true
             * withdrawName : 支付宝
             * withdrawType : 1
             */

            private boolean bind;
            private String withdrawName;
            /**
             * A plain int that the class never maps to names, so any meaning of a value comes from
             * the code that reads it.
             */
            private int withdrawType;

            public boolean isBind() {
                return bind;
            }

            public void setBind(boolean bind) {
                this.bind = bind;
            }

            public String getWithdrawName() {
                return withdrawName;
            }

            public void setWithdrawName(String withdrawName) {
                this.withdrawName = withdrawName;
            }

            public int getWithdrawType() {
                return withdrawType;
            }

            public void setWithdrawType(int withdrawType) {
                this.withdrawType = withdrawType;
            }

            @Override
            public String toString() {
                return "ListBean{" +
                        "bind=" + bind +
                        ", withdrawName='" + withdrawName + '\'' +
                        ", withdrawType=" + withdrawType +
                        '}';
            }
        }
    }
}
