/*
 * Pairs the real-name certification screen with its presenter. The view supplies the certification
 * id and receives loaded details, errors or the success signal. The presenter submits edits and
 * fetches details.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.person;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindCertificationDetailsModel;

public class PersonAuthenticationContact {

    public interface View extends BaseView {
        void changeMessageSuccess();

        void setDtailData(GetFindCertificationDetailsModel.DataBean data);

        int getCertificationId();
    }

    public interface Presenter {
        void postEditCertification(String idCard,
                                   String name,
                                   String reversePic,
                                   String positivePic,
                                   String validity);

        void getFindCertificationDetails();
    }
}
