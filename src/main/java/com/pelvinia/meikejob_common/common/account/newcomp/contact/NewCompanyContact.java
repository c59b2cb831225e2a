/*
 * Presenter and view pair for the newer company profile. The simple lookup fills setBaseInfo and
 * the full lookup fills setUserInfo. The edit call sends the name, photo, province and city ids,
 * mobile, email and position, and failures come back as text through failModifyInfo.
 */
package com.pelvinia.meikejob_common.common.account.newcomp.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoSimpleDataModel;

/**
 * 新版企业资料：取简要信息、取详细信息、保存。
 */
public class NewCompanyContact {

    public interface Presenter {
        void postFindCompanyInfoSimple();

        void postFindNewCompanyInfo();

        void postEditorNewCompanyInfo(String buName, String buPhoto, int buProvinceId, int buCityId,
                                      String buMobile, String buEmail, String companyPosition);
    }

    public interface View extends BaseView {
        void setBaseInfo(PostFindInfoSimpleDataModel.DataBean baseInfo);

        void setUserInfo(PostFindInfoDataModel.DataBean userInfo);

        void failModifyInfo(String msg);
    }
}
