/*
 * Requests the history screen needs: a paged job list and one job's details.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.historyjob;

public interface ICHistoryJobPresenter {
    void findHistoryJobList(String statusType, int page, int pageSize);
    void findJobDetails(long jobsId);
}
