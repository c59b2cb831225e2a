/*
 * Holds one shared protocol key string in a public, non-final static field.
 */
package com.pelvinia.meikejob_common.manager;

public class ProtocolManager {
    /**
     * 跳转督学界面
     */
    public static String PROTOCOL_SUPERVISOR = "sup";

}
