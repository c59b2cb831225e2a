/*
 * Defines the contract for logging out and switching identity. The presenter posts either request
 * and the view learns the outcome; LogoutPresenter also reports a saved identity switch through
 * logoutSucess.
 */
package com.pelvinia.meikejob_common.common.login.logout;

import android.app.Activity;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;

public class LogoutContract {

    public interface View extends BaseView {
        /**
         * 退出成功
         */
        void logoutSucess();

        /**
         * 退出失败
         */
        void logoutFail();
    }

    public interface Present {

        /**
         * 退出登录
         */
        void postlogOut();

        /**
         * 身份切换
         *
         * @param activity
         * @param identityType
         */
        void postSwitchIdentity(Activity activity, EIdentityType identityType);
    }


}
