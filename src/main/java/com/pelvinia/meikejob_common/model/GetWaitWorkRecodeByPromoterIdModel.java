package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getWaitWorkRecodeByPromoterId 返回的数据。 */
public class GetWaitWorkRecodeByPromoterIdModel extends BaseModel {
}
