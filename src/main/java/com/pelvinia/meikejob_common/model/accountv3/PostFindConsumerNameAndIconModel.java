package com.pelvinia.meikejob_common.model.accountv3;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostFindConsumerNameAndIconModel extends BaseModel {
}
