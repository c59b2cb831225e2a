/*
 * Unwraps the login result under data into an account id, an access token and an int account type.
 */
package com.pelvinia.meikejob_common.model.accountv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/beforeEntry/validatePhoneRegistered、v3/beforeEntry/validatePhoneBound 等 返回的数据。 */
public class PostLoginByPwdModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String accessToken;
        /**
         * Account type as an int with no values defined here; reads 0 when absent.
         */
        private int accountType;

        public long getId() {
            return id;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public int getAccountType() {
            return accountType;
        }
    }
}
