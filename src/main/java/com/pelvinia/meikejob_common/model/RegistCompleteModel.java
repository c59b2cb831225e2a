package com.pelvinia.meikejob_common.model;

public class RegistCompleteModel extends BaseModel {
}
