/*
 * Outcome callbacks for a third-party authorization: success with the platform, error, or cancel.
 */
package com.pelvinia.meikejob_common.util.otherlogin;

import cn.sharesdk.framework.Platform;

/**
 * 第三方登录（授权）结果，在主线程回调。
 */
public interface IOtherLoginResult {

    void loginSuceess(Platform platform);

    void loginError(Throwable t);

    void cancle();
}
