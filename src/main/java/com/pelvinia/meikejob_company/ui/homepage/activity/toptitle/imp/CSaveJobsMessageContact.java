/*
 * Declares the contract for posting a reply description for a receive id. The view has separate
 * callbacks for a successful response and for a failure message.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;

public class CSaveJobsMessageContact {
    public interface View extends BaseView {
        void showSaveJobsMessage(BaseModel model);

        void failSaveJobsMessage(String message);
    }

    public interface Presenter {
        void getSaveJobsMessage(long tReceiveId, String Description);
    }
}
