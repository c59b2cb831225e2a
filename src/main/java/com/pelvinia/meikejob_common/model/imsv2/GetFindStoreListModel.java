/*
 * Holds a list of stores. Unlike the single-object responses beside it, data here is a List of
 * DataBean, with one entry per store. Each entry has ids, dates and notice text as Strings, int
 * status codes and flags, a promoter count and a list of promoter names. DataBean is Serializable,
 * so a whole store entry can be passed on through Java serialization.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class GetFindStoreListModel extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * addPromoterFlag, storeNoticeStatus and storeStatus are int codes whose values this class
         * does not define.
         */
        private int addPromoterFlag;
        private int pId;
        /**
         * Stored rather than counted, so it need not match storePromoters.size(), and
         * storePromoterName is yet another separate field.
         */
        private int promoterCount;
        private int psId;
        private String storeEndDate;
        private int storeId;
        private String storeName;
        private String storeNotice;
        private int storeNoticeStatus;
        private String storePromoterName;
        private String storeStartDate;
        private int storeStatus;
        /**
         * Serializing a DataBean succeeds only if the list assigned here is itself serializable,
         * as ArrayList is; otherwise writeObject throws NotSerializableException.
         */
        private List<String> storePromoters;

        public int getAddPromoterFlag() {
            return addPromoterFlag;
        }

        public void setAddPromoterFlag(int addPromoterFlag) {
            this.addPromoterFlag = addPromoterFlag;
        }

        /**
         * Under JavaBeans naming, getPId and setPId describe a property called PId, because a name
         * whose first two letters are capitals keeps its case, while binding by field uses pId.
         */
        public int getPId() {
            return pId;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public int getPromoterCount() {
            return promoterCount;
        }

        public void setPromoterCount(int promoterCount) {
            this.promoterCount = promoterCount;
        }

        public int getPsId() {
            return psId;
        }

        public void setPsId(int psId) {
            this.psId = psId;
        }

        public String getStoreEndDate() {
            return storeEndDate;
        }

        public void setStoreEndDate(String storeEndDate) {
            this.storeEndDate = storeEndDate;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreNotice() {
            return storeNotice;
        }

        public void setStoreNotice(String storeNotice) {
            this.storeNotice = storeNotice;
        }

        public String getStorePromoterName() {
            return storePromoterName;
        }

        public void setStorePromoterName(String storePromoterName) {
            this.storePromoterName = storePromoterName;
        }

        public String getStoreStartDate() {
            return storeStartDate;
        }

        public void setStoreStartDate(String storeStartDate) {
            this.storeStartDate = storeStartDate;
        }

        public int getStoreNoticeStatus() {
            return storeNoticeStatus;
        }

        public void setStoreNoticeStatus(int storeNoticeStatus) {
            this.storeNoticeStatus = storeNoticeStatus;
        }

        public int getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(int storeStatus) {
            this.storeStatus = storeStatus;
        }

        public List<String> getStorePromoters() {
            return storePromoters;
        }

        public void setStorePromoters(List<String> storePromoters) {
            this.storePromoters = storePromoters;
        }
    }
}
