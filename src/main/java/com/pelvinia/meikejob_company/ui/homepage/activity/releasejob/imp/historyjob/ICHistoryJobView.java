/*
 * Callbacks through which the presenter hands the history screen a page of jobs or one job's
 * details; fail and getContext come from BaseView, which this extends.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.historyjob;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;

public interface ICHistoryJobView extends BaseView {
    void showHistoryJobList(FindMyJobByStatusModel findMyJobByStatus);

    void showJobDetails(FindJobDetailsModel findJobDetailsModel);
}
