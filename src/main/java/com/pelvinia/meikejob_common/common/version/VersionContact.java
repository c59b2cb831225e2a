/*
 * Pairs a presenter contract that requests update information with a view contract that receives
 * the resulting version model.
 */
package com.pelvinia.meikejob_common.common.version;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.VersionModel;

public class VersionContact {

    public interface Presenter {
        void getUpdateInfo();
    }

    public interface View extends BaseView {
        void checkUpdate(VersionModel model);
    }
}
