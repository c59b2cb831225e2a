/*
 * Punch-clock detail contract: the presenter fetches a record by id, and the view receives the
 * resulting model through setDetail.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPunchTheClockRecordModel;

public class PromoterSignDetailContact {
    public interface View extends BaseView{
        void setDetail(GetFindPunchTheClockRecordModel model);
    }

    public interface Presenter{
        void getFindPunchTheClockRecord(int id);
    }
}
