package com.pelvinia.meikejob_common.model;

public class SteeringQueryProjectMode extends BaseModel {
}
