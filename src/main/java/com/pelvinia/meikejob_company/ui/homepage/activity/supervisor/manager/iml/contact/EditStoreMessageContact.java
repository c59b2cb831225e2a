package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;

public class EditStoreMessageContact {

    public interface Presenter {
        /**
         * slongtitudex is an int here, while SetSignPointContact carries a LatLonPoint.
         */
        void postJobConfirm(int psId, String saddress, String photo, int slongtitudex, String sphone, String htmlInfo);
    }

    public interface View extends BaseView {
        void updateSuccess();
    }
}
