package com.pelvinia.meikejob_common.adapter;

public class CoolCommonRecycleviewAdapter<T> {
}
