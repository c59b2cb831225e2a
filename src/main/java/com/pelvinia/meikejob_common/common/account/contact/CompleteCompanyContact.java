/*
 * Presenter and view pair for completing company details. getUserinfo feeds setUserInfo, and
 * postUserInfo sends the company fields, with the region given as province, city and district ids.
 * The view then gets either showModifyInfo with the raw reply or failModifyInfo with a message.
 */
package com.pelvinia.meikejob_common.common.account.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;

/**
 * 企业信息完善：取用户信息、提交企业资料。
 */
public class CompleteCompanyContact {

    public interface Presenter {
        void getUserinfo();

        void postUserInfo(String icon, String name, int provinceId, int cityId, int districtId, String address,
                          String introduce, String concatUser, String concatPhone, String concatPosition);
    }

    public interface View extends BaseView {
        void setUserInfo(UserInfoModel userInfo);

        void showModifyInfo(BaseModel baseModel);

        void failModifyInfo(String msg);
    }
}
