package com.pelvinia.meikejob_common.model;

public class GetCertifyModel extends BaseModel {
}
