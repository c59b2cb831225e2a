package com.pelvinia.meikejob_common.model;

public class FindDistrictByCityIdModel extends BaseModel {
}
