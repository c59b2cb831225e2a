package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getProjectStoreByPidAndSid 返回的数据。 */
public class StoreInfoMode extends BaseModel {
}
