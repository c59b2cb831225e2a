package com.pelvinia.meikejob_common.util.map;

public class AMapUtil {
}
