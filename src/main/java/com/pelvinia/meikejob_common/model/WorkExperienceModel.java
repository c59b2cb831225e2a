/*
 * Holds a list of work-experience entries, each with a start and end time, job name, description,
 * owning resume id and its own id.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/workExperience/findWorkExperience 返回的数据。 */
public class WorkExperienceModel extends BaseModel {
    private List<WorkExperienceListBean> workExperienceList;

    public List<WorkExperienceListBean> getWorkExperienceList() {
        return workExperienceList;
    }

    public static class WorkExperienceListBean {
        /**
         * Times are longs with no unit fixed here; both read 0 when absent, and nothing checks
         * that endTime is not before startTime.
         */
        private long startTime;
        private long endTime;
        private String jobsName;
        private String description;
        private long resumeId;
        private long id;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getJobsName() {
            return jobsName;
        }

        public String getDescription() {
            return description;
        }

        public long getResumeId() {
            return resumeId;
        }

        public long getId() {
            return id;
        }
    }
}
