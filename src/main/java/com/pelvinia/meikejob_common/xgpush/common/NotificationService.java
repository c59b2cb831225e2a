/*
 * Empty class with no members or behavior.
 */
package com.pelvinia.meikejob_common.xgpush.common;

public class NotificationService {

}
