/*
 * Immutable click event for a trigger: the trigger's number and surface code are copied from a
 * TriggerClickAction at construction, together with the consumer, a value, the click order and the
 * device.
 */
package com.pelvinia.meikejob_common.model.trigger;

import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;

/** 触点点击事件，发往 /api/triggerMicrospot。 */
public class ClickTriggerMicrospotModel {
    private final long consumerId;
    private final String microspotNumber;
    private final String surfaceCode;
    private final String microspotValue;
    /**
     * Integer rather than int, so the click order can be left null.
     */
    private final Integer clickOrder;
    private final String triggerDevice;

    public ClickTriggerMicrospotModel(long consumerId, TriggerClickAction action, String microspotValue, Integer clickOrder, String triggerDevice) {
        this.consumerId = consumerId;
        this.microspotNumber = action.getNumber();
        this.surfaceCode = action.getSurfaceCode();
        this.microspotValue = microspotValue;
        this.clickOrder = clickOrder;
        this.triggerDevice = triggerDevice;
    }
}
