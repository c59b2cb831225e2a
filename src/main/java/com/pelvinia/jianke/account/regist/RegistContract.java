/*
 * Contract between the registration screen and its presenter: the view supplies phone, password
 * and code, and receives progress, success and failure callbacks.
 */
package com.pelvinia.jianke.account.regist;

import com.pelvinia.meikejob_common.base.BaseView;

public class RegistContract {

    public interface View extends BaseView {

        String getPhoneNumber();

        String getPassword();

        String getCode();

        void registSucess();

        void registFail();

        void registing();
    }

    public interface Present {
        void postRegisterByPwd();
    }
}
