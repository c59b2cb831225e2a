package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getProjectByImsuid 返回的数据。 */
public class SteeringQueryProjectMode extends BaseModel {
}
