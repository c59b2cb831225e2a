/*
 * Declares the two sides of the master login screen: View, the callbacks the screen implements to
 * report state and open the next screen, and Present, the two checks the screen can request.
 */
package com.pelvinia.jianke.account.master;

import cn.sharesdk.framework.Platform;

import com.pelvinia.meikejob_common.base.BaseView;

public class MasterLoginContract {

    public interface View extends BaseView {

        /**
         * Returns the phone field text as typed, without validation.
         */
        String getPhoneNumber();

        /**
         * Third-party platform from the last successful authorization, or null if none succeeded.
         */
        Platform getPlatform();

        /**
         * 验证注册中
         */
        void validateRegisting();

        /**
         * 验证注册失败
         */
        void validateRegistingFail();

        /**
         * 去登陆
         */
        void goLogin();

        /**
         * 去定位无身份
         */
        void goSwichIdentity(int type);

        /**
         * 去个人身份
         */
        void goPerson();

        /**
         * 去企业身份
         */
        void goCompany();

        /**
         * 去注册
         */
        void goRegist();

        /**
         * 得去绑定账号
         */
        void noBindPhone(String tokenId, String type, String nikeName,String thumbnail);
    }

    /**
     * Each check reports back through the View callbacks rather than returning a value.
     */
    public interface Present {

        /**
         * 手机号是否被注册
         */
        void postValidatePhoneRegistered();

        /**
         * 手机号是否绑定第三方账号
         */
        void postValidatePhoneBound();
    }
}
