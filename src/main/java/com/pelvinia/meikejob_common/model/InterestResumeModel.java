/*
 * Reuses ReadInternJobModel.ReadUserListBean for its entries, so any change to that bean also
 * changes what this list holds.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/resume/findResumeInterestByCompanyUserId 返回的数据：用人单位感兴趣的学生。 */
public class InterestResumeModel extends BaseModel {
    private List<ReadInternJobModel.ReadUserListBean> resumeList;

    public List<ReadInternJobModel.ReadUserListBean> getResumeList() {
        return resumeList;
    }
}
