package com.pelvinia.meikejob_common.model.trigger;

/** 用户操作触点附带的参数。 */
public class ActionParams {
}
