/*
 * Captures where an action came from: the trigger number of a TriggerClickAction and an optional
 * value turned into text.
 */
package com.pelvinia.meikejob_common.model.trigger;

import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;

/** 用户动作的来源触点（触点编号和触点值）。 */
public class SourceTriggerModel<T> {
    private String sourceNumber;
    private String sourceValue;

    public SourceTriggerModel(TriggerClickAction action) {
        this(action, null);
    }

    public SourceTriggerModel(TriggerClickAction action, Object value) {
        this.sourceNumber = action.getNumber();
        // Any object becomes text by concatenation, e.g. 42L gives "42"; a null value stays null
        // instead of becoming "null".
        this.sourceValue = value == null ? null : value + "";
    }

    public String getSourceNumber() {
        return sourceNumber;
    }

    public String getSourceValue() {
        return sourceValue;
    }
}
