/*
 * Immutable description of one user action event: who acted, which trigger it came from, the
 * action group and value, the device and a message. All fields are final with no getters, so they
 * are fixed at construction.
 */
package com.pelvinia.meikejob_common.model.trigger;

/** 用户动作事件（来源、动作组、动作结果），发往 /api/jobMicrospot。 */
public class ActionTriggerModel {
    private final long consumerId;
    private final String triggerSourceNumber;
    private final String triggerSourceValue;
    private final String triggerGroup;
    private final String triggerActionValue;
    private final String triggerDevice;
    private final String triggerMsg;

    /**
     * Protected, so only subclasses and this package create instances.
     */
    protected ActionTriggerModel(long consumerId, String triggerSourceNumber, String triggerSourceValue, String triggerGroup, String triggerActionValue, String triggerDevice, String triggerMsg) {
        this.consumerId = consumerId;
        this.triggerSourceNumber = triggerSourceNumber;
        this.triggerSourceValue = triggerSourceValue;
        this.triggerGroup = triggerGroup;
        this.triggerActionValue = triggerActionValue;
        this.triggerDevice = triggerDevice;
        this.triggerMsg = triggerMsg;
    }
}
