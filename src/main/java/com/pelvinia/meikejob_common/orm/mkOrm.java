package com.pelvinia.meikejob_common.orm;

public class mkOrm {
}
