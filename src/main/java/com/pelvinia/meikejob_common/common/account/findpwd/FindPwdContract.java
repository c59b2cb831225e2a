/*
 * The view supplies the phone, new password and code as strings. In FindPwdPresenter both actions
 * call updateSucess on success, and only postUpdatePassWord takes the old password.
 */
package com.pelvinia.meikejob_common.common.account.findpwd;

import com.pelvinia.meikejob_common.base.BaseView;

/**
 * 修改密码：用验证码重设，或用原密码修改。
 */
public class FindPwdContract {

    public interface View extends BaseView {
        String getPhoneNumber();

        /** 新密码 */
        String getPassword();

        String getCode();

        void updateSucess();
    }

    public interface Present {
        void postForgetPassWord();

        void postUpdatePassWord(String oldPassWord);
    }
}
