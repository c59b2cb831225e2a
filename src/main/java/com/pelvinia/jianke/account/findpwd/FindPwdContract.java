/*
 * Declares the view and presenter interfaces for the password reset: the view supplies phone
 * number, code and new password and receives in-progress, success and failure callbacks, and the
 * presenter submits.
 */
package com.pelvinia.jianke.account.findpwd;

import com.pelvinia.meikejob_common.base.BaseView;

public class FindPwdContract {

    public interface View extends BaseView{

        public String getPhoneNumber();

        public String getPassword();

        public String getCode();

        public void updateSucess();

        public void updateFail();

        public void updateIng();

    }

    public interface Present{

        public void postForgetPassWord();

    }
}
