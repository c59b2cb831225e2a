/*
 * Callbacks for when a network check succeeds or fails.
 */
package com.pelvinia.meikejob_common.base;

public interface INetPage {
    public void netConnectSuccess();
    public void netConnectFail();
}
