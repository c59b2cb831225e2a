/*
 * Declares an empty class with no members or behavior.
 */
package com.pelvinia.meikejob_common.chat.listener;

public class ChatMapActivity{
}
