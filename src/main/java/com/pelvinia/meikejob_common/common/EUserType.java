package com.pelvinia.meikejob_common.common;

public enum EUserType {
}
