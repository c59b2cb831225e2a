package com.pelvinia.meikejob_common.model;

public class FindProvinceListModel extends BaseModel {
}
