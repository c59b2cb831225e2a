// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat messages of the client. Without a server no message arrives, so nothing is unread.
 */
public class ChatManager {

    private final List<MessageListener> listeners = new ArrayList<>();

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public int getUnreadMsgsCount() {
        return 0;
    }

    /**
     * Told incoming messages, pass-through commands and sending progress.
     */
    public interface MessageListener {
        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageSent();

        void onMessageStatusUpdate();
    }
}
