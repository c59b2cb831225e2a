/*
 * Attendance contract in which the presenter call takes no arguments, so the yyyyMM string to load
 * comes from the view's getyyyyMM and the record model returns through setSignRecordList.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMonthCheckWorkAttendanceModel;

/**
 * 推广员考勤页面
 */
@SuppressWarnings("all")
public class GetClockrecordByImsuidContact {
    public interface View extends BaseView{

        void setSignRecordList(GetFindMonthCheckWorkAttendanceModel getFindMonthCheckWorkAttendanceModel);

        String getyyyyMM();
    }

    public interface Presenter{
        void getClockrecordByImsuid();
    }
}
