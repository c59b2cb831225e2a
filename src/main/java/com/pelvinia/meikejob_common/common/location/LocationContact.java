/*
 * Declares the view and presenter contracts for locating the user: the presenter asks for one fix
 * or for fixes every few seconds, and the view receives a LocationModel or a failure signal.
 */
package com.pelvinia.meikejob_common.common.location;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.LocationModel;

public class LocationContact {

    public interface View extends BaseView {


        void locationFail();

        void locationResult(LocationModel locationModel);
    }

    public interface Presenter {

        void startLocation();


        /**
         * @param time 秒 ,间隔时间
         */
        void startLocationBySecond(int time);

    }

}
