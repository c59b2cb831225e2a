/*
 * Declares the job report contracts: the presenter posts a complaint for a job id, and the view
 * receives the server's result.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobreport.impl;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;

public class ReportContact {

    public interface View extends BaseView {
        void submitReport(BaseModel data);
    }

    public interface Presenter {
        void postsaveReport(long jobsId, String complaintType, String complaintContent);
    }
}
