/*
 * Keeps one lazily created registry of IListener objects and passes each broadcast action and
 * payload to every registered listener, in registration order.
 */
package com.pelvinia.meikejob_common.chat.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {

    /**
     * 单例模式-----超简单
     */
    public static ListenerManager instance;
    /**
     * The copy-on-write list lets a listener unregister during sendBroadCast without breaking the
     * loop, which walks a snapshot.
     */
    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();


    public static ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }


    /**
     * Duplicate registrations are ignored, so each listener gets one call per broadcast.
     */
    public void registerListener(IListener iListener) {
        if (!iListenerList.contains(iListener)) {
            iListenerList.add(iListener);
        }
    }


    public void unRegisterListener(IListener iListener) {
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }

    public void sendBroadCast(String action,Object obj) {
        for (IListener iListener :iListenerList) {
            iListener.notifyEvent(action,obj);
        }
    }
}
