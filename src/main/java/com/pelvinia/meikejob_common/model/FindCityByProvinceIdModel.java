package com.pelvinia.meikejob_common.model;

public class FindCityByProvinceIdModel extends BaseModel {
}
