package com.pelvinia.meikejob_common.model;

/** 接口 v1/xyds/index 返回的数据。 */
public class XydsIndexModel extends BaseModel {
}
