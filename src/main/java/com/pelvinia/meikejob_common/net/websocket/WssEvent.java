/*
 * Server event kinds, each paired with the string name that getEvent returns: logout, access-token
 * refresh and new jobs.
 */
package com.pelvinia.meikejob_common.net.websocket;

public enum WssEvent {
    // 登出事件
    LOGOUT("logout"),
    // 刷新accessToken事件
    REFRESHACCESSTOKEN("refreshAccessToken"),
    // 新的工作
    NEWJOBS("newJobs");

    private String event;

    WssEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
