// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

/**
 * Chat UI helpers.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * A one-line summary of a message for notifications: the text, or the kind of content.
     */
    public static String getMessageDigest(Message message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }
}
