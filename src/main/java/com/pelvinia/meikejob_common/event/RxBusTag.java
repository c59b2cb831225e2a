/*
 * String tags for bus events, each equal to its own name: moving to foreground or background,
 * unread message count changes, and location updates.
 */
package com.pelvinia.meikejob_common.event;

/**
 * RxBus过滤标签
 */

public class RxBusTag {
    public static final String SWITCH_FOREGROUND="SWITCH_FOREGROUND";
    public static final String SWITCH_BACKGROUND="SWITCH_BACKGROUND";
    public static final String UPDATE_UNREADMSG_COUNT="UPDATE_UNREADMSG_COUNT";
    public static final String UPDATE_LOCATION="UPDATE_LOCATION";

}
