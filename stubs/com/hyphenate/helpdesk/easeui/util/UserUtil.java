// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

import org.json.JSONObject;

/**
 * Shows who sent a message.
 */
public final class UserUtil {

    private UserUtil() {
    }

    /**
     * Shows the agent's nickname from the message's "weichat"."agent" attribute, else the sender;
     * the avatar view keeps its image.
     */
    public static void setAgentNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
        if (usernickView == null) {
            return;
        }
        JSONObject weichat = message.getJSONObjectAttribute("weichat");
        JSONObject agent = weichat == null ? null : weichat.optJSONObject("agent");
        String nick = agent == null ? "" : agent.optString("userNickname");
        usernickView.setText(nick.isEmpty() ? message.getFrom() : nick);
    }
}
