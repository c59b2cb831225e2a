/*
 * Callbacks through which the presenter returns results; each show method receives only a reply
 * whose status was 0, while other replies reach fail, inherited from BaseView.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.releasejob;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.model.SalaryTypeModel;

public interface ICReleaseJobView extends BaseView {
    void showJobType(FindJobTypeModel jobTypeModel);
    void showSalaryType(SalaryTypeModel salaryTypeModel);
    void showAddJob(BaseModel baseModel);
}
