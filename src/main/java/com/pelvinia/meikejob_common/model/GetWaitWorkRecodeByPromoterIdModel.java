package com.pelvinia.meikejob_common.model;

public class GetWaitWorkRecodeByPromoterIdModel extends BaseModel {
}
