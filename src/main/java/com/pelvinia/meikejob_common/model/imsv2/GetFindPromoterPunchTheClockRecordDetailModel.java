package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetFindPromoterPunchTheClockRecordDetailModel extends BaseModel {
}
