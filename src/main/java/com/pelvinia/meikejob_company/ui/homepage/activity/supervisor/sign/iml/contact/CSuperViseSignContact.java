/*
 * Declares the contracts for the supervisor clock-in screen. The presenter reads the selected
 * store, its clock record and the re-sign flag from the view. It reports submission outcomes,
 * location checks against the store and store lists back to the view, and each submit callback
 * carries the record type, 1 for sign-in or 2 for sign-out.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectAndStoreListUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSupervisorPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.model.imsv2.GetRepositionModel;

import java.util.List;

public class CSuperViseSignContact {


    public interface IVIew extends BaseView {
        void submitSuccess(String msg, int type);

        void submitFail(String msg, int type);

        void showClockRecord(GetFindSupervisorPunchTheClockRecordModel model);

        /**
         * The msg argument receives the sign-in or sign-out label chosen by the presenter, which
         * is empty once both are recorded.
         */
        void storeLocationSucess(String location, String distance, String msg, boolean isRetry);

        void storeLocationFail(String location, String distance, boolean isRetry);

        void reLocationSuccess(GetRepositionModel model);

        void setProjectList(List<GetFindProjectAndStoreListUsedForSelectModel.DataBean> data);

        void noStore();

        void storeLocationOutRange(String location, String distance, boolean isRetry);

        GetFindProjectAndStoreListUsedForSelectModel.DataBean getCurrenStore();

        GetFindSupervisorPunchTheClockRecordModel.DataBean getClockRecord();

        boolean getIsReSign();
    }

    public interface IPresenter {
        void postSupervisorPunchTheClock(String picurl, String remark);

        void getFindSupervisorPunchTheClockRecord();

        void getReposition();

        void getFindProjectAndStoreListUsedForSelect();

        void startLocationByCurrenStore();
    }
}
