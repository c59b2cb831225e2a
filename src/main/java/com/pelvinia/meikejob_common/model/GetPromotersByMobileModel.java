package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getPromotersByMobile 返回的数据。 */
public class GetPromotersByMobileModel extends BaseModel {
}
