package com.pelvinia.meikejob_common.model;

public class GetCheckERCodeModel extends BaseModel {
}
