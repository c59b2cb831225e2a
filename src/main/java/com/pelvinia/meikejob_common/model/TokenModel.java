package com.pelvinia.meikejob_common.model;

/** 接口 v1/uc/token 返回的数据。 */
public class TokenModel extends BaseModel {
}
