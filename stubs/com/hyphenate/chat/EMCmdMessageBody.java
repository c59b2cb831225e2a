// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.chat;

/**
 * A pass-through command, named by its action.
 */
public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
