/*
 * Process-wide registry, created lazily through a holder class, that holds one source model per
 * action group. WebSocketTrigger.triggerData looks the model up by the action's group. Entries
 * stay until clearHashMap empties the map.
 */
package com.pelvinia.meikejob_common.net.websocket.trigger;

import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;

import java.util.HashMap;

/**
 * 埋点发送时的实时类型维护
 */
public class TriggerRuntimeAction {

    private TriggerRuntimeAction() {
    }

    public static TriggerRuntimeAction getInstance() {
        return TriggerRuntimeActionHolder.instance;
    }

    private static class TriggerRuntimeActionHolder {
        private static final TriggerRuntimeAction instance = new TriggerRuntimeAction();
    }

    private HashMap<String, SourceTriggerModel> triggerModelHashMap = new HashMap<>();

    public void addTrigger(String actionGroup, SourceTriggerModel sourceTriggerModel) {
        // First write wins: a second addTrigger for the same group leaves the stored model
        // unchanged.
        if (triggerModelHashMap != null && !triggerModelHashMap.containsKey(actionGroup)) {
            triggerModelHashMap.put(actionGroup, sourceTriggerModel);
        }
    }

    public SourceTriggerModel getTriggerSouceValue(TriggerUserAction triggerUserAction) {
        if (triggerUserAction != null && triggerUserAction!= null  && triggerModelHashMap.containsKey(triggerUserAction.getActionGroup())) {
            // Returns null for a null action or for a group that was never added.
            return triggerModelHashMap.get(triggerUserAction.getActionGroup());
        } else {
            return null;
        }
    }

    public void clearHashMap() {
        if (triggerModelHashMap != null && triggerModelHashMap.size() > 0) {
            triggerModelHashMap.clear();
        }
    }
}
