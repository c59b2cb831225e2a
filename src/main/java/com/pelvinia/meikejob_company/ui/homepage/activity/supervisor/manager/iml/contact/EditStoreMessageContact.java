package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;

public class EditStoreMessageContact {

    public interface Presenter {
        /**
         * range is an int here, while SetSignPointContact carries a LatLonPoint.
         */
        void postJobConfirm(int psId, String clockStartTime, String clockEndTime, int range, String startPlayTime, String endPlayTime);
    }

    public interface View extends BaseView {
        void updateSuccess();
    }
}
