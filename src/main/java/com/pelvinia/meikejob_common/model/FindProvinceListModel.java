package com.pelvinia.meikejob_common.model;

/** 接口 v1/dict/findProvinceList 返回的数据。 */
public class FindProvinceListModel extends BaseModel {
}
