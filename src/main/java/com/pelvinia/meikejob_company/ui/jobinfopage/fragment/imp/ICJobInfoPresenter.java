/*
 * Declares the three requests the job list screen asks its presenter for.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp;

public interface ICJobInfoPresenter {
     void findJobInfoList(String statusType, int page, int pageSize);
      void postDeleteJob(long jobid);
      void getUserInfo();
}
