/*
 * Action event that adds a job id to the fields of ActionTriggerModel, for actions tied to one
 * job.
 */
package com.pelvinia.meikejob_common.model.trigger;

/** 与职位相关的用户动作事件，多带职位 id。 */
public class ActionJobTriggerModel extends ActionTriggerModel {
    /**
     * Set once by the constructor and exposed through no getter.
     */
    private final long jobId;

    public ActionJobTriggerModel(long consumerId, long jobId, String triggerSourceNumber, String triggerSourceValue, String triggerGroup, String triggerActionValue, String triggerDevice, String triggerMsg) {
        super(consumerId, triggerSourceNumber, triggerSourceValue, triggerGroup, triggerActionValue, triggerDevice, triggerMsg);
        this.jobId = jobId;
    }
}
