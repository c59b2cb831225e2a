/*
 * Maps each schedule type to a one-letter code that getScheduleType returns and that
 * RangeSelectCalendar compares against its scheduleType string.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

/**
 * @explain 档期规则数据
 * 档期类型A代表全周期,B代表周六日,C代表五六七,D代表工作5休息2重复到周期结束,
 * E代表自动计算活动档期
 */

public enum ScheduleType {
    FULL_SCHEDULE("A"), WEEKEND("B"), FIVE_SIX_SEVEN("C"), WORKFIVERESTTWO_WORKSIXRESTONE("D"), AUTO_WORK("E");

    String scheduleType;

    private ScheduleType(String type) {
        scheduleType = type;
    }

    public String getScheduleType() {
        return scheduleType;
    }
}
