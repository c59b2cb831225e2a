package com.pelvinia.meikejob_common.model;

public class XydsIndexModel extends BaseModel {
}
