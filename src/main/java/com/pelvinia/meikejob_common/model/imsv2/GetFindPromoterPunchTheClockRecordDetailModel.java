package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/supms/supervisor/findPromoterPunchTheClockRecordDetail 返回的数据。 */
public class GetFindPromoterPunchTheClockRecordDetailModel extends BaseModel {
}
