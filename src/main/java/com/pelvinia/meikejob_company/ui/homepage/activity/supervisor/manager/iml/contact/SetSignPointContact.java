/*
 * Describes correcting a store's sign point. The View supplies an AMap LatLonPoint, the store
 * address and the sid, then receives setPointSuccess.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact;

import com.amap.api.services.core.LatLonPoint;
import com.pelvinia.meikejob_common.base.BaseView;

public class SetSignPointContact {

    public interface Presenter {
        void postCorrectionStores();
    }

    public interface View extends BaseView {

        LatLonPoint getStorePoint();

        String getStoreAddress();

        int getSid();

        void setPointSuccess();
    }
}
