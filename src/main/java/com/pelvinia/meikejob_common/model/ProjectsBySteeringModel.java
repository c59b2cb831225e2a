package com.pelvinia.meikejob_common.model;

public class ProjectsBySteeringModel extends BaseModel {
}
