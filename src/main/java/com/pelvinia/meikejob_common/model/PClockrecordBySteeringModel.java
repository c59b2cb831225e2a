package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getPClockrecordBySteering 返回的数据。 */
public class PClockrecordBySteeringModel extends BaseModel {
}
