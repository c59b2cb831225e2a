package com.pelvinia.meikejob_common.model;

/** 接口 v1/appAccount/registerConsumerUser、v1/appAccount/registerCompanyUser 返回的数据。 */
public class RegistCompleteModel extends BaseModel {
}
