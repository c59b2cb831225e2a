/*
 * Presenter and view pair for completing personal details. getUserinfo feeds setUserInfo, and
 * completeInfo sends the profile, with sex as an int and birthday as a string; success comes back
 * through completeSuccess.
 */
package com.pelvinia.meikejob_common.common.account.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.UserInfoModel;

/**
 * 个人信息完善：取用户信息、提交个人资料。
 */
public class CompletePersonContact {

    public interface Presenter {
        void getUserinfo();

        void completeInfo(String icon, String name, int sex, String email, String school, String major,
                          String birthDay, String inviteCode);
    }

    public interface View extends BaseView {
        void setUserInfo(UserInfoModel userInfo);

        void completeSuccess();
    }
}
