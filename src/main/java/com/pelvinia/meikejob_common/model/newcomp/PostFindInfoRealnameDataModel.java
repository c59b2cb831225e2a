/*
 * Holds one DataBean with a user's real-name record in a BaseModel subclass: ID-card number, front
 * and back photo addresses, card validity, an audit status and a remark. Every member is a plain
 * get/set pair with no checks, and getData is null until setData runs.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.io.Serializable;

public class PostFindInfoRealnameDataModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Status is a bare int with no encoding defined here; an unset value reads 0, the same as
         * whatever 0 means to the caller.
         */
        private int auditStatus;
        /**
         * Primitive long, so a missing id reads as 0.
         */
        private long buserId;  //商户用户Id
        private String idCard;  //	身份证号码
        private String positivePic;// 身份证正面照地址
        private String realName;  //	姓名
        private String reversePic; //	身份证背面照地址

        public String getCardValidity() {
            return cardValidity;
        }

        public void setCardValidity(String cardValidity) {
            this.cardValidity = cardValidity;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        /**
         * Validity exists twice: this string and the int validity below are independent fields,
         * and setting one never updates the other.
         */
        private String cardValidity;//身份证有效期
        private String auditRemark; //未通过审核原因

        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        private int validity;

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public long getBuserId() {
            return buserId;
        }

        public void setBuserId(long buserId) {
            this.buserId = buserId;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPositivePic() {
            return positivePic;
        }

        public void setPositivePic(String positivePic) {
            this.positivePic = positivePic;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getReversePic() {
            return reversePic;
        }

        public void setReversePic(String reversePic) {
            this.reversePic = reversePic;
        }
    }
}
