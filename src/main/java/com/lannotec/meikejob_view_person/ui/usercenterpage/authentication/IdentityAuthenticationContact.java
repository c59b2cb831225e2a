/*
 * Defines the identity verification screen contract: the presenter fetches the current user's
 * verification record and the view receives its data bean through setData.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindCertificationByUidModel;

public class IdentityAuthenticationContact {

    public interface View extends BaseView {
        void setData(GetFindCertificationByUidModel.DataBean data);
    }

    public interface Presenter {
        void getFindCertificationByUid();

    }
}
