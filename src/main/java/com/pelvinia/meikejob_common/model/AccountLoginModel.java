package com.pelvinia.meikejob_common.model;

public class AccountLoginModel extends BaseModel {
}
