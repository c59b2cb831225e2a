package com.pelvinia.meikejob_common.model;

public class NewStorePositionModel extends BaseModel {
}
