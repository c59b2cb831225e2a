// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.chat;

/**
 * A voice clip and its length in seconds.
 */
public class EMVoiceMessageBody extends EMMessageBody {

    private final int length;

    public EMVoiceMessageBody(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
