package com.pelvinia.meikejob_common.model;

/** 接口 v1/xyds/findInviteRecord 返回的数据。 */
public class XydsFindInviteInfoModel extends BaseModel {
}
