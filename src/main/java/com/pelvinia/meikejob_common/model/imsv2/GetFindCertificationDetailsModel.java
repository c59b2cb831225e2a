/*
 * Holds one certification-details response: the inherited BaseModel part plus a flat data bean of
 * ids, a status code, identity text and picture paths. Every member is a plain field with a getter
 * and setter, so nothing is validated or derived here, and unset ints read 0 while unset Strings
 * read null.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetFindCertificationDetailsModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * auditStatus (integer, optional): 认证审核状态 1待审核 2拒绝 3已通过 ,
         * certificationId (integer, optional): 个人认证id ,
         * idCard (string, optional): 身份证号 ,
         * name (string, optional): 姓名或团队名字 ,
         * positivePic (string, optional): 身份证正面图片路径 ,
         * reversePic (string, optional): 身份证反面图片路径 ,
         * validity (string, optional): 身份证失效是时间
         */

        private int auditStatus;
        private int certificationId;
        private String idCard;
        private String name;
        /**
         * positivePic and reversePic are path Strings only; this class neither loads nor checks
         * them.
         */
        private String positivePic;
        private String reversePic;
        /**
         * Text rather than a date type, so comparing it with the current day means parsing it
         * first.
         */
        private String validity;
        /**
         * Has no entry in the field list above; the class only stores and returns it.
         */
        private int isInfo;

        /**
         * Returns 0 when the field was never set, which is none of the listed status codes, so a
         * branch that matches only those codes lets 0 fall through.
         */
        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public int getCertificationId() {
            return certificationId;
        }

        public void setCertificationId(int certificationId) {
            this.certificationId = certificationId;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPositivePic() {
            return positivePic;
        }

        public void setPositivePic(String positivePic) {
            this.positivePic = positivePic;
        }

        public String getReversePic() {
            return reversePic;
        }

        public void setReversePic(String reversePic) {
            this.reversePic = reversePic;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public int getIsInfo() {
            return isInfo;
        }

        public void setIsInfo(int isInfo) {
            this.isInfo = isInfo;
        }
    }
}
