/*
 * Callback that receives a camera error as a text message.
 */
package com.pelvinia.meikejob_common.view.camera.custom;

public interface ICameraListenner {
    void error(String msg);
}
