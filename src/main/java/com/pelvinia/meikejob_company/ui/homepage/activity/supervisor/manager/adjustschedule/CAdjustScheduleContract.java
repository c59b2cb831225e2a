/*
 * Defines the two sides of the schedule-adjustment screen. The presenter loads a schedule and
 * sends schedule, rest-date and attendance changes. It reads its inputs from the view (psId, the
 * edited data, reason, range) and reports results back through the view's success callbacks and
 * souceUpdate.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.adjustschedule;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostPrefectResumeModel;

/**
 * 调整工作排班contract
 */

public class CAdjustScheduleContract {
    public interface Presenter {

        void postPrefectResume();

        /**
         * changeType is passed through unchanged as a request field.
         */
        void postChangeWorkSchedule(int changeType);

        void postChangeRestDate();

        void postChangeAttendanceInfo();

    }

    public interface View extends BaseView {
        void initStoreMsg(PostPrefectResumeModel.DataBean dataBean);

        int getPsId();

        PostPrefectResumeModel.DataBean getChangeDateSouce();

        void postChangeWorkScheduleSuccess();

        void souceUpdate();

        void postChangeRestDateSuccess();

        String getReson();

        void postChangeAttendanceInfoSuccess();

        int getRange();
    }
}
