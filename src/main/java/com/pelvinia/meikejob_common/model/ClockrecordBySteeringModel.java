package com.pelvinia.meikejob_common.model;

public class ClockrecordBySteeringModel extends BaseModel {
}
