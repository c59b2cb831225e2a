/*
 * Contract the release-job screen uses to request job types and salary types and to post a job;
 * CReleaseJobPresenter implements it with one network request per call.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.releasejob;

public interface ICReleaseJobPresenter {
    void findJobType();
    void findSalaryType();
    /**
     * Twenty-two values describing one posting, forwarded to the server in this exact order.
     */
    void addJob(
            String title,
            String jobTypeId,
            double salary,
            int salaryType,
            String workDay,
            String workTime,
            int provinceId,
            int cityId,
            int districtId,
            String workAddress,
            double walatitude,
            double walongitude,
            int userCount,
            String jobDescription,
            int gender,
            int height,
            String validitytime,
            String contacts,
            String mobile,
            String salaryRemark,
            String weChat,
            long jobsId);
}
