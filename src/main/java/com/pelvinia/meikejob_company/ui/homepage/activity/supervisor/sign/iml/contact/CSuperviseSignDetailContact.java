/*
 * Declares the contract for the clock record detail screen: the presenter fetches one record by id
 * and hands the whole response model to the view.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSupervisorPunchTheClockRecordDetailModel;

public class CSuperviseSignDetailContact {


    public interface View extends BaseView {

        void setDatail(GetFindSupervisorPunchTheClockRecordDetailModel detailModel);

    }


    public interface Presenter {

        void getFindSupervisorPunchTheClockRecordDetail(int recordId);
    }
}
