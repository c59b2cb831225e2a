/*
 * Exposes the single device code string returned under data; both getData() and getDeviceCode()
 * may return null when the field is absent.
 */
package com.pelvinia.meikejob_common.model.accountv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/device/createDeviceCode 返回的数据。 */
public class PostCreateDeviceCodeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String deviceCode;

        public String getDeviceCode() {
            return deviceCode;
        }
    }
}
