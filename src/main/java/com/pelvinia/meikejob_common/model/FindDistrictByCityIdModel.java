package com.pelvinia.meikejob_common.model;

/** 接口 v1/dict/findDistrictByCityId 返回的数据。 */
public class FindDistrictByCityIdModel extends BaseModel {
}
