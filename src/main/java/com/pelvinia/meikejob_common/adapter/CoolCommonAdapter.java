package com.pelvinia.meikejob_common.adapter;

public class CoolCommonAdapter<T> {
}
