/*
 * Carries one DataBean summarizing a user and their company in a BaseModel subclass: name and
 * photo strings, coin and wallet balances, company name and id, and two int status flags. Each
 * field is stored and returned unchanged, with no validation.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.io.Serializable;

public class PostFindInfoSimpleDataModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String buName; //	用户名
        private String buPhoto;  //	用户头像
        /**
         * Coins are an int, so only whole numbers are held, capped at 2147483647.
         */
        private int coinAmount;  //	金币数
        private String companyName;
        /**
         * An int flag with no values defined in this class; an unset value reads 0.
         */
        private int isEnsure;
        private int authStatus;  //	商户认证 状态 1-通过 0-未通过
        private long companyId;  //	商户所属企业ID 0表示无企业
        /**
         * Held as a double, so decimal amounts are approximate: adding 0.1 and 0.2 gives
         * 0.30000000000000004, so totals should be rounded before display or comparison.
         */
        private double walletAmount;

        public String getBuName() {
            return buName;
        }

        public void setBuName(String buName) {
            this.buName = buName;
        }

        public String getBuPhoto() {
            return buPhoto;
        }

        public void setBuPhoto(String buPhoto) {
            this.buPhoto = buPhoto;
        }

        public int getCoinAmount() {
            return coinAmount;
        }

        public void setCoinAmount(int coinAmount) {
            this.coinAmount = coinAmount;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getIsEnsure() {
            return isEnsure;
        }

        public void setIsEnsure(int isEnsure) {
            this.isEnsure = isEnsure;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public double getWalletAmount() {
            return walletAmount;
        }

        public void setWalletAmount(double walletAmount) {
            this.walletAmount = walletAmount;
        }
    }
}
