package com.pelvinia.meikejob_common.model;

public class PClockrecordBySteeringModel extends BaseModel {
}
