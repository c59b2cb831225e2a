// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.helpdesk.model;

/**
 * Makes the extension contents sent with helpdesk messages.
 */
public final class ContentFactory {

    private ContentFactory() {
    }

    /**
     * The given visitor info, or a new empty one when null.
     */
    public static VisitorInfo createVisitorInfo(VisitorInfo info) {
        return info != null ? info : new VisitorInfo();
    }
}
