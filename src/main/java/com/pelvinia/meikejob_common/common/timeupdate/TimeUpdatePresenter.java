package com.pelvinia.meikejob_common.common.timeupdate;

public class TimeUpdatePresenter {
}
