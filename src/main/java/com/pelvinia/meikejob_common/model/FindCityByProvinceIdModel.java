package com.pelvinia.meikejob_common.model;

/** 接口 v1/dict/findCityByProvinceId 返回的数据。 */
public class FindCityByProvinceIdModel extends BaseModel {
}
