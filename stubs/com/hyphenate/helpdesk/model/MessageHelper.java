// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

import org.json.JSONObject;

/**
 * Reads the helpdesk contents carried in a message's "msgtype" attribute.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    /**
     * The robot's menu ("choice"), or null.
     */
    public static RobotMenuInfo getRobotMenu(Message message) {
        JSONObject content = content(message, "choice");
        return content == null ? null : new RobotMenuInfo(content.optString("title"));
    }

    /**
     * The offer to transfer to a human agent ("transferManualGuide"), or null.
     */
    public static ToCustomServiceInfo getToCustomServiceInfo(Message message) {
        return content(message, "transferManualGuide") == null ? null : new ToCustomServiceInfo();
    }

    private static JSONObject content(Message message, String key) {
        JSONObject msgtype = message.getJSONObjectAttribute("msgtype");
        return msgtype == null ? null : msgtype.optJSONObject(key);
    }

    /**
     * A robot menu and its title.
     */
    public static class RobotMenuInfo {
        private final String title;

        RobotMenuInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * An offer to transfer the visitor to a human agent.
     */
    public static class ToCustomServiceInfo {
    }
}
