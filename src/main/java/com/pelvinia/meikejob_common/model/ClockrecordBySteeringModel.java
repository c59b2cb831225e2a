package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getClockrecordBySteeringAndPidAndSid、v1/ims/submitclockrecord 返回的数据。 */
public class ClockrecordBySteeringModel extends BaseModel {
}
