/*
 * Time units as millisecond multipliers; TimeUtils.getIntervalTime divides a span by millis to
 * count whole units.
 */
package com.pelvinia.meikejob_common.util;

/**
 * 常量：时间单位（以毫秒计）。
 */
public class ConstUtils {

    public enum TimeUnit {
        MSEC(1L), SEC(1000L), MIN(60 * 1000L), HOUR(60 * 60 * 1000L), DAY(24 * 60 * 60 * 1000L);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
