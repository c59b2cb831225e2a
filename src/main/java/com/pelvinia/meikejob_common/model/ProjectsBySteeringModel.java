package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getProjectsBySteering 返回的数据。 */
public class ProjectsBySteeringModel extends BaseModel {
}
