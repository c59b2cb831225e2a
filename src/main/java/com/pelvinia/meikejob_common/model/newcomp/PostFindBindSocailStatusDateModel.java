/*
 * Maps a response whose data is one DataBean of three int binding flags. getData returns null
 * until the object is populated, so callers check it before reading the flags.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 /v4/business/info/agreeSign、/v3/account/bind/socail/status 返回的数据。 */
public class PostFindBindSocailStatusDateModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isBbindWeibo;
        private int isBbindWechat;
        private int isBindQq;

        public int getIsBbindWeibo() {
            return isBbindWeibo;
        }

        public int getIsBbindWechat() {
            return isBbindWechat;
        }

        public int getIsBindQq() {
            return isBindQq;
        }
    }
}
