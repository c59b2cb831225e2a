package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostFindBindSocailStatusDateModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int isBbindWeibo;
        private int isBbindWechat;
        private int isBindQq;

        public int getIsBbindWeibo() {
            return isBbindWeibo;
        }

        public void setIsBbindWeibo(int isBbindWeibo) {
            this.isBbindWeibo = isBbindWeibo;
        }

        public int getIsBbindWechat() {
            return isBbindWechat;
        }

        public void setIsBbindWechat(int isBbindWechat) {
            this.isBbindWechat = isBbindWechat;
        }

        public int getIsBindQq() {
            return isBindQq;
        }

        public void setIsBindQq(int isBindQq) {
            this.isBindQq = isBindQq;
        }
    }
}
