/*
 * Describes the second attendance page, which shows clock-in records by month and by day. Each
 * presenter query takes a date string, and the View receives the whole response model, not only
 * its data.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.ddsign.ddsignsecpage;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindDatePunchTheClockRecordListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMonthPunchTheClockRecordDayModel;

public class CSignSecPagerContact {

    public interface View extends BaseView {
        /**
         * 按月显示职员打卡记录
         *
         * @param getFindMonthPunchTheClockRecordDayModel
         */
        void showClockrecordByMonth(GetFindMonthPunchTheClockRecordDayModel getFindMonthPunchTheClockRecordDayModel);

        /**
         * 按天显示打卡记录
         *
         * @param mGetFindDaypunchTheclockrecordListModel
         */
        void showClockrecordByDay(GetFindDatePunchTheClockRecordListModel mGetFindDaypunchTheclockrecordListModel);
    }


    /**
     * Each presenter call feeds one View method: the month query goes to showClockrecordByMonth
     * and the day query goes to showClockrecordByDay.
     */
    public interface Presenter {
        /**
         * 获取月度打卡统计
         */
        void getFindMonthPunchTheClockRecordDay(String dateTime);

        /**
         * 每天 打卡记录
         *
         * @param dateTime
         */
        void getClockrecordBySteering(String dateTime);

    }

}
