package com.pelvinia.meikejob_common.model;

import java.util.List;

public class WorkExperienceModel extends BaseModel {
    private List<WorkExperienceListBean> workExperienceList;

    public List<WorkExperienceListBean> getWorkExperienceList() {
        return workExperienceList;
    }

    public void setWorkExperienceList(List<WorkExperienceListBean> workExperienceList) {
        this.workExperienceList = workExperienceList;
    }

    public static class WorkExperienceListBean {
        private long startTime;
        private long endTime;
        private String jobsName;
        private String description;
        private long resumeId;
        private long id;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getJobsName() {
            return jobsName;
        }

        public void setJobsName(String jobsName) {
            this.jobsName = jobsName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getResumeId() {
            return resumeId;
        }

        public void setResumeId(long resumeId) {
            this.resumeId = resumeId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
