/*
 * Response model that extends BaseModel with a start time string and a list of promoter entries.
 * Each entry holds a personnel id, name, mobile, status, promoter id and consumer id. These are
 * the same fields as StoreManagementListMode.ImsMsStoreListBean.ImsMsPersonnelBean, but this type
 * is separate and not Parcelable.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/**
 * 类描述:我的导购员数据
 */
public class SalesListMode extends BaseModel {


    /**
     * Stored as a string, whereas the store list model keeps a long projectStoreStarttime plus a
     * separate string.
     */
    private String projectStoreStarttime;
    /**
     * Null until set; the getter hands back the same list reference.
     */
    private List<ImsMsPromotersListBean> imsMsPromotersList;

    public String getProjectStoreStarttime() {
        return projectStoreStarttime;
    }

    public void setProjectStoreStarttime(String projectStoreStarttime) {
        this.projectStoreStarttime = projectStoreStarttime;
    }

    public List<ImsMsPromotersListBean> getImsMsPromotersList() {
        return imsMsPromotersList;
    }

    public void setImsMsPromotersList(List<ImsMsPromotersListBean> imsMsPromotersList) {
        this.imsMsPromotersList = imsMsPromotersList;
    }

    /**
     * Not Parcelable, so it cannot be put into a Parcel as is; convert it to the store model's
     * personnel bean if that is needed.
     */
    public static class ImsMsPromotersListBean {
        /**
         * The field and accessors use the spelling presonnelId; renaming one without the others
         * breaks the getter/setter pairing.
         */
        private int presonnelId;
        private String name;
        private String mobile;
        private int presonnelStatus;
        private int promotersId;
        /**
         * An int here, while ReadInternJobModel stores its consumerId as a long.
         */
        private int consumerId;

        public int getPresonnelId() {
            return presonnelId;
        }

        public void setPresonnelId(int presonnelId) {
            this.presonnelId = presonnelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getPresonnelStatus() {
            return presonnelStatus;
        }

        public void setPresonnelStatus(int presonnelStatus) {
            this.presonnelStatus = presonnelStatus;
        }

        public int getPromotersId() {
            return promotersId;
        }

        public void setPromotersId(int promotersId) {
            this.promotersId = promotersId;
        }

        public int getConsumerId() {
            return consumerId;
        }

        public void setConsumerId(int consumerId) {
            this.consumerId = consumerId;
        }
    }
}
