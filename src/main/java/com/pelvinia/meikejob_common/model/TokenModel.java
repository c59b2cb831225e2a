package com.pelvinia.meikejob_common.model;

public class TokenModel extends BaseModel {
}
