/*
 * Holds account data under data: identity, display fields, user type, phone, account code and
 * token, contact user and a list of role codes. Only uType can be changed, through the outer
 * setuType, which forwards to DataBean.setuType.
 */
package com.pelvinia.meikejob_common.model.accountv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 账号信息（登录、切换身份后返回，并存入 SP）。 */
public class UserInfoModel extends BaseModel {
    private DataBean data;

    /** 切换身份后记下新的用户类别（写入 data）。 */
    public void setuType(int uType) {
        // When data is null the call does nothing and the new type is dropped, so make sure data
        // is present before switching.
        if (data != null) data.setuType(uType);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int certification;
        private long id;
        private String icon;
        private String name;
        private int uType;
        private String phone;
        private String accountCode;
        private String accountToken;
        private String concatUser;
        /**
         * Role codes as boxed Integers; the getter returns the stored list itself, and it may be
         * null.
         */
        private List<Integer> role;

        public int getCertification() {
            return certification;
        }

        public long getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getuType() {
            return uType;
        }

        public void setuType(int uType) {
            this.uType = uType;
        }

        public String getPhone() {
            return phone;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public String getAccountToken() {
            return accountToken;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public List<Integer> getRole() {
            return role;
        }
    }
}
