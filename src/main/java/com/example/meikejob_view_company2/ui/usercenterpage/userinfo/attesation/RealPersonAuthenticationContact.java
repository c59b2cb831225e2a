/*
 * Declares the two sides of the real-name verification screen: the view methods the presenter
 * calls back with results, and the presenter calls that load or submit one company user's record.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.attesation;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoRealnameDataModel;

public class RealPersonAuthenticationContact {

    public interface View extends BaseView {
        /**
         * Called once a submission has been accepted.
         */
        void changeMessageSuccess();

        /**
         * Receives the stored verification record so the view can fill and lock or unlock its
         * form.
         */
        void setDtailData(PostFindInfoRealnameDataModel.DataBean dataBean);
    }

    public interface Presenter {
        void postSaveNewCompanyRealname(
                String realName,
                String idCard,
                String positivePic,
                String reversePic,
                String cardValidity);

        void postFindNewCompanyInfoRealname();
    }
}
