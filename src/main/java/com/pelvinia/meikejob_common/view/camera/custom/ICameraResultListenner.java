/*
 * Callback that reports a capture result: success with no data, or an error message.
 */
package com.pelvinia.meikejob_common.view.camera.custom;

public interface ICameraResultListenner {
	public void sucess();
	public void error(String msg);
}
