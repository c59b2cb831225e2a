/*
 * Callback that ListenerManager invokes with each broadcast action string and payload.
 */
package com.pelvinia.meikejob_common.chat.listener;

public interface IListener {

    void notifyEvent(String action,Object obj);
}
