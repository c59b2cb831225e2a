/*
 * Checked exception that carries only a message string describing a server error.
 */
package com.pelvinia.meikejob_common.base;

/***
 * 服务器异常
 */
public class ServerException extends Exception{
    public ServerException(String msg) {
        super(msg);
    }
}
