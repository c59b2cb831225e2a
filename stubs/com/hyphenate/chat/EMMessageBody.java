// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.chat;

/**
 * The content of a message; its kind follows the message type.
 */
public abstract class EMMessageBody {
}
