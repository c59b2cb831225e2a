/*
 * Contract for the promoter clock-in screen. The presenter calls take few arguments, so the view
 * supplies the location, the current store and sign info and a re-sign flag. The view receives
 * attendance info, submit outcomes, reposition results, a floating ad and a can-refresh flag, with
 * separate callbacks for the not-found and not-started cases.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindDateCheckWorkAttendanceModel;
import com.pelvinia.meikejob_common.model.imsv2.GetRepositionModel;

public class PromoterSignContact {
    public interface View extends BaseView {
        LocationModel getLocationModel();

        void notFoundProjectOrStore();

        void storeNotStart();

        void setSignAndStoreInfo(GetFindDateCheckWorkAttendanceModel model);

        void submitSuccess(String time);

        void submitFail(String reason);

        GetFindDateCheckWorkAttendanceModel.DataBean getStoreAndSignInfo();

        boolean getIsReSign();

        void reLocationSuccess(GetRepositionModel model);

        void setFindFloatImg(GetFindFloatingAdModel model);

        /**
         * Despite its get prefix this is a callback: it receives cansignin and returns nothing.
         */
        void getCanRefreshClock(int cansignin);
    }

    public interface Presenter {
        void getFindDateCheckWorkAttendance(String version);

        void postSubmitclockrecord(String picUrl, String remark, int clockType);

        void getNewStorePositioningint();

        void getFindFloatImg();
    }

}
