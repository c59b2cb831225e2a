/*
 * Immutable instant-message event: sender and target codes, the message text, its type, the user
 * type and the device, all fixed by the constructor with no getters.
 */
package com.pelvinia.meikejob_common.model.trigger;

/** 即时通讯消息事件，发往 /api/imMicrospot。 */
public class ImTriggerMicrospotModel {
    private final long consumerId;
    private final int userType;
    private final String targetRongyunCode;
    private final String rongyunCode;
    private final String message;
    /**
     * Plain int copied from the caller; this class gives its values no names.
     */
    private final int type;
    private final String triggerDevice;

    public ImTriggerMicrospotModel(long consumerId, int userType, String targetRongyunCode, String rongyunCode, String message, int type, String triggerDevice) {
        this.consumerId = consumerId;
        this.userType = userType;
        this.targetRongyunCode = targetRongyunCode;
        this.rongyunCode = rongyunCode;
        this.message = message;
        this.type = type;
        this.triggerDevice = triggerDevice;
    }
}
