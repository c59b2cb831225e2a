/*
 * Carries one DataBean of enterprise fields alongside whatever BaseModel itself holds: identity,
 * name and profile text, four numbered URL slots, two trade-domain strings and an auth flag.
 * Nothing is computed or checked; each getter returns exactly the value its setter last stored,
 * and getData returns null until setData is called.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.io.Serializable;

public class PostEditorInitCompBaseDateModel extends BaseModel {
    /**
     * Single payload object; setData swaps the whole bean, and the getter hands out the same
     * instance, so edits made through it change this model.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance. It declares no
     * serialVersionUID, so the JVM derives one from the class shape, and adding, removing or
     * retyping a field makes earlier serialized copies unreadable.
     */
    public static class DataBean implements Serializable {
        /**
         * Primitive, so an unset id reads as 0 rather than null, and a caller cannot tell 0 from
         * missing.
         */
        private long enterpriseId;
        private String enterpriseName;
        private String enterpriseSimpleName;
        private String enterpriseScale;
        private String enterpriseNature;
        private String enterpriseProfile;
        /**
         * Four fixed slots rather than a list; an unused slot stays null, and a fifth value has
         * nowhere to go.
         */
        private String envUrl1;
        private String envUrl2;
        private String envUrl3;
        private String envUrl4;

        public String getTradesDomain() {
            return tradesDomain;
        }

        public void setTradesDomain(String tradesDomain) {
            this.tradesDomain = tradesDomain;
        }

        public String getTradesDomainIds() {
            return tradesDomainIds;
        }

        public void setTradesDomainIds(String tradesDomainIds) {
            this.tradesDomainIds = tradesDomainIds;
        }

        /**
         * Declared after their accessors, which Java allows; the ids arrive as one string, not a
         * list, so any splitting is left to the caller.
         */
        private String tradesDomain;
        private String tradesDomainIds;

        /**
         * An int, not a boolean, so any integer passes through unchanged; this class gives no
         * meaning to its values.
         */
        private int isAuth;

        public long getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(long enterpriseId) {
            this.enterpriseId = enterpriseId;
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

        public String getEnterpriseSimpleName() {
            return enterpriseSimpleName;
        }

        public void setEnterpriseSimpleName(String enterpriseSimpleName) {
            this.enterpriseSimpleName = enterpriseSimpleName;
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

        public String getEnvUrl4() {
            return envUrl4;
        }

        public void setEnvUrl4(String envUrl4) {
            this.envUrl4 = envUrl4;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }
    }
}
