package com.pelvinia.meikejob_common.model.accountv3;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class UserInfoModel extends BaseModel {
    private DataBean data;

    /** 切换身份后记下新的用户类别（写入 data）。 */
    public void setuType(int uType) {
        if (data != null) data.setuType(uType);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
        private List<Integer> role;

        public int getCertification() {
            return certification;
        }

        public void setCertification(int certification) {
            this.certification = certification;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public String getAccountToken() {
            return accountToken;
        }

        public void setAccountToken(String accountToken) {
            this.accountToken = accountToken;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public void setConcatUser(String concatUser) {
            this.concatUser = concatUser;
        }

        public List<Integer> getRole() {
            return role;
        }

        public void setRole(List<Integer> role) {
            this.role = role;
        }
    }
}
