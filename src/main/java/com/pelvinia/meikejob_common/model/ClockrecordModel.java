package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getClockrecordBySteering 返回的数据。 */
public class ClockrecordModel extends BaseModel {
}
