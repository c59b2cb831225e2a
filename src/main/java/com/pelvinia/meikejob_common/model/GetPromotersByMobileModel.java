package com.pelvinia.meikejob_common.model;

public class GetPromotersByMobileModel extends BaseModel {
}
