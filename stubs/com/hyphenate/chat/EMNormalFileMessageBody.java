// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.chat;

/**
 * A file.
 */
public class EMNormalFileMessageBody extends EMMessageBody {

    private final String fileName;

    public EMNormalFileMessageBody(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
