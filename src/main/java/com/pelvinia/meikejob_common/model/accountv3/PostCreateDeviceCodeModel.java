package com.pelvinia.meikejob_common.model.accountv3;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostCreateDeviceCodeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String deviceCode;

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }
    }
}
