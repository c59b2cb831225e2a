/*
 * Wraps one DataBean of company details in a BaseModel subclass: address text with latitude and
 * longitude, name and profile strings, a logo URL, three numbered URL fields plus a separate URL
 * list, and three int role flags. The fields are plain storage with no validation or derived
 * values, and getData returns null until setData supplies a bean.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class PostFindCompInfoDataModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Like the other payload beans, it implements Serializable without a serialVersionUID, so
     * changing its fields changes the JVM-computed id.
     */
    public static class DataBean implements Serializable {
        private String tradesDomain;

        /**
         * The accessors for id sit above its declaration, and Java resolves fields regardless of
         * order; as a long primitive, an unset id reads 0.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        private long id;

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        /**
         * Coordinates are kept as strings, so this class does no range or format check; a caller
         * must parse them, e.g. Double.parseDouble on "31.2" yields 31.2, and on a non-numeric
         * value it throws NumberFormatException.
         */
        private String addressLatitude;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean.
         */
        public List<String> getEnvUrlList() {
            return envUrlList;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here. Nothing links this list to envUrl1 through envUrl3, so setting one leaves the
         * others as they were.
         */
        public void setEnvUrlList(List<String> envUrlList) {
            this.envUrlList = envUrlList;
        }

        private List<String> envUrlList;

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        private String addressLongitude;
        private String enterpriseAddress;
        private String enterpriseName;
        private String enterpriseNature;
        private String enterpriseProfile;
        private String enterpriseScale;
        private String envUrl1;
        private String envUrl2;
        private String envUrl3;
        /**
         * The three flags are ints, so values outside the commented 1/0 pair are stored as given,
         * and an unset flag reads 0.
         */
        private int isAdmin;  //	主管标志，1是0否
        private int isCertify; //	认证标志，1是0否
        private int isStaff;  //	人资标志，1是0否
        private String logoUrl; //	logo的URL地址

        public String getEnterpriseAddress() {
            return enterpriseAddress;
        }

        public void setEnterpriseAddress(String enterpriseAddress) {
            this.enterpriseAddress = enterpriseAddress;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getEnterpriseNature() {
            return enterpriseNature;
        }

        public void setEnterpriseNature(String enterpriseNature) {
            this.enterpriseNature = enterpriseNature;
        }

        public String getEnterpriseProfile() {
            return enterpriseProfile;
        }

        public void setEnterpriseProfile(String enterpriseProfile) {
            this.enterpriseProfile = enterpriseProfile;
        }

        public String getEnterpriseScale() {
            return enterpriseScale;
        }

        public void setEnterpriseScale(String enterpriseScale) {
            this.enterpriseScale = enterpriseScale;
        }

        public String getEnvUrl1() {
            return envUrl1;
        }

        public void setEnvUrl1(String envUrl1) {
            this.envUrl1 = envUrl1;
        }

        public String getEnvUrl2() {
            return envUrl2;
        }

        public void setEnvUrl2(String envUrl2) {
            this.envUrl2 = envUrl2;
        }

        public String getEnvUrl3() {
            return envUrl3;
        }

        public void setEnvUrl3(String envUrl3) {
            this.envUrl3 = envUrl3;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public int getIsCertify() {
            return isCertify;
        }

        public void setIsCertify(int isCertify) {
            this.isCertify = isCertify;
        }

        public int getIsStaff() {
            return isStaff;
        }

        public void setIsStaff(int isStaff) {
            this.isStaff = isStaff;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getTradesDomain() {
            return tradesDomain;
        }

        public void setTradesDomain(String tradesDomain) {
            this.tradesDomain = tradesDomain;
        }
    }
}
