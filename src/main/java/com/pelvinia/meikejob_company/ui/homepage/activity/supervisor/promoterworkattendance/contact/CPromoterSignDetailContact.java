/*
 * Declares the contract between the sign-in detail screen and its presenter: the presenter loads
 * one punch-card record by id and the view displays it.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPunchTheClockRecordModel;

public class CPromoterSignDetailContact {
    public interface Presenter {
        void getFindPunchTheClockRecord(int recordId);
    }

    public interface View extends BaseView{
        void setDetail(GetFindPunchTheClockRecordModel getFindPunchTheClockRecordModel);
    }
}
