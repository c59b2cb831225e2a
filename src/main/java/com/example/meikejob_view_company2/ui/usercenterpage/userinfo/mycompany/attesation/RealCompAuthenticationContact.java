/*
 * Declares the contract between the certification screen and its presenter. The presenter loads or
 * saves the record, and it reports back through setDtailData with the saved data,
 * changeMessageSuccess after a save, or the BaseView fail path.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.attesation;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCPEnterpriseDateModel;

public class RealCompAuthenticationContact {

    public interface View extends BaseView {
        void setDtailData(PostFindCPEnterpriseDateModel.DataBean data);

        void changeMessageSuccess();
    }

    public interface Presenter {
        // 公司认证信息查询
        void postFindNewCompanyInfoEnterprise();

        // 公司认证信息提交
        void postSaveNewCompanyEnterprise(String enterpriseName, String licenseNumber, String corporation
                , String enterpriseMobile, String licenseUrl);
    }
}
