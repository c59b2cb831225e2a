/*
 * Pairs the launch-log presenter contract with the view callback that receives the resulting
 * BaseModel.
 */
package com.pelvinia.jianke.launch.imp;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;

public class CLaunchLogContact {

    public interface Presenter {
        void getLaunchLog();
    }

    public interface View extends BaseView {
        void showLaunchLog(BaseModel model);
    }


}
