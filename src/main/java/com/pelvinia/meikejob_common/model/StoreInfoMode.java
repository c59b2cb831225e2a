package com.pelvinia.meikejob_common.model;

public class StoreInfoMode extends BaseModel {
}
