/*
 * Defines the contract between the password-login screen and its presenter. The view supplies the
 * phone number and password and receives progress and failure callbacks. It also receives one of
 * three routing callbacks: identity choice, company or person. The presenter exposes a single
 * password-login action.
 */
package com.pelvinia.meikejob_common.common.login.login;

import com.pelvinia.meikejob_common.base.BaseView;

public class LoginContract {

    public interface View extends BaseView {
        /**
         * 返回登录的手机号码
         */
        String getPhoneNumber();

        /**
         * 返回登录的密码
         */
        String getPassword();

        /**
         * 发起登录中
         */
        void loginIng();

        /**
         * 登录失败
         */
        void loginFail();

        /**
         * 登录身份切换
         */
        void loginSwitch();

        /**
         * 登录后公司身份
         */
        void loginToCompany();

        /**
         * 登录后个人身份
         */
        void loginToPerson();

    }

    public interface Present {

        /**
         * 使用密码登录
         */
        void postLoginByPwd();

    }
}
