package com.pelvinia.meikejob_common.model;

/** 接口 v1/appAccount/login 返回的数据。 */
public class AccountLoginModel extends BaseModel {
}
