package com.pelvinia.meikejob_common.base;

public class BaseSelectModel {
}
