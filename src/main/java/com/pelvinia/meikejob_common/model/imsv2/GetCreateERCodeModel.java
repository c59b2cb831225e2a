/*
 * Holds a response whose data carries a link string for a code, a store name and an integer
 * timeout, on top of what BaseModel supplies.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetCreateERCodeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * erCodeLink : link of the QR code
         * storeName : 红酒晚会1
         * timeOut : 1800
         */

        private String erCodeLink;
        private String storeName;
        /**
         * A bare int with no unit fixed by this class; it reads 0 until set, and nothing here
         * counts it down or compares it with a clock.
         */
        private int timeOut;

        public String getErCodeLink() {
            return erCodeLink;
        }

        public void setErCodeLink(String erCodeLink) {
            this.erCodeLink = erCodeLink;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getTimeOut() {
            return timeOut;
        }

        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }
    }
}
