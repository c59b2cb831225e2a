package com.pelvinia.meikejob_common.model;

/** 接口 v1/resume/findResumeInterestByCompanyUserId 返回的数据。 */
public class InterestResumeModel extends BaseModel {
}
