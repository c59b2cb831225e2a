/*
 * Defines how the user-profile screen and its presenter talk: the presenter loads the profile,
 * updates the head icon and updates profile fields. The view gets the profile data or a success
 * signal for each update.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFindUserInfo;

public class UserInfoContact {
    public interface View extends BaseView{
        void setUserInfo(PostFindUserInfo.DataBean userInfo);
        void updateHeadSuceess();
        void updateUserInfoSucess();
    }

    public interface Presenter{
        void postFindUserInfo();
        void postUpdateHeadIcon(String headIcon);
        void postUpdateUserInfo(String nickName, String realName, int sex, String birthday, String schoolCode,
                                String jobIntention, int provinceId, int cityId);
    }
}
