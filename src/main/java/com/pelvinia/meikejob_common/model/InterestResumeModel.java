package com.pelvinia.meikejob_common.model;

public class InterestResumeModel extends BaseModel {
}
