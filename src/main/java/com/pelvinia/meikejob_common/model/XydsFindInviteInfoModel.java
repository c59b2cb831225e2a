package com.pelvinia.meikejob_common.model;

public class XydsFindInviteInfoModel extends BaseModel {
}
