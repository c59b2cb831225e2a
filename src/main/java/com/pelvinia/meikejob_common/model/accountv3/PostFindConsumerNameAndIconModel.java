package com.pelvinia.meikejob_common.model.accountv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/consumer/findConsumerNameAndIcon 返回的数据。 */
public class PostFindConsumerNameAndIconModel extends BaseModel {
}
