package com.pelvinia.meikejob_common.model;

/** 接口 v1/cert/getCertify 返回的数据。 */
public class GetCertifyModel extends BaseModel {
}
