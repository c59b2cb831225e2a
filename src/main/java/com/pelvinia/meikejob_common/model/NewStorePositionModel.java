package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getNewStorePositioning 返回的数据。 */
public class NewStorePositionModel extends BaseModel {
}
