/*
 * Same shape as the phone-binding result: data carries a long id and an access token, and data
 * itself may be null.
 */
package com.pelvinia.meikejob_common.model.accountv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/register/password 返回的数据。 */
public class PostRegisterByPwdModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String accessToken;

        public long getId() {
            return id;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
