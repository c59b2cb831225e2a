// Stand-in for the Easemob helpdesk UI (com.hyphenate), which is not served.
package com.hyphenate.helpdesk.easeui.ui;

import com.hyphenate.chat.ChatClient;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

/**
 * The customer-service chat panel; its arguments are the extras IntentBuilder sets. The
 * conversation is the logged-in user's (or, not logged in, the visitor's) with the service number
 * "serviceIMNumber", shown and sent with the IM stand-in's panel.
 */
public class ChatFragment extends MessageFragment {

    @Override
    protected String self() {
        String user = ChatClient.getInstance().currentUserName();
        return user == null ? "visitor" : user;
    }

    @Override
    protected String token() {
        String user = ChatClient.getInstance().currentUserName();
        return user == null ? "" : ChatClient.getInstance().currentPassword();
    }

    @Override
    protected String peer() {
        return getArguments() == null ? null : getArguments().getString("serviceIMNumber");
    }
}
