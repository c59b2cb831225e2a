package com.pelvinia.meikejob_common.model;

public class ClockrecordModel extends BaseModel {
}
