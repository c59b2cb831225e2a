package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/checkERCode 返回的数据。 */
public class GetCheckERCodeModel extends BaseModel {
}
