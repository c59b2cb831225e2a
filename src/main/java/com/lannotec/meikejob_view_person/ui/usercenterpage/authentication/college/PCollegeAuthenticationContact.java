/*
 * Contract between the certification page and its presenter: the presenter reads the certification
 * id, delivers loaded details through setData and reports a successful edit through
 * changeMessageSuccess.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.college;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStudentCertificationDetailsModel;

public class PCollegeAuthenticationContact {

    public interface View extends BaseView {

        void changeMessageSuccess();

        int getStudentCertificationId();

        void setData(GetFindStudentCertificationDetailsModel.DataBean data);
    }

    public interface  Presenter  {
        /**
         * The activity passes arguments in exactly this order, so reordering parameters here means
         * updating that call too.
         */
        void postEditStudentCertification(String idCard, String studentIdPhoto,
                                          int cityId, int educationId, String enrolmentYear, int isCertification, String name, int schoolId);

        /**
         * Results are delivered to the view's setData.
         */
        void getFindStudentCertificationDetails();
    }
}
