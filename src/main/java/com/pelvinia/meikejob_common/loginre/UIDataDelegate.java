/*
 * Marker type for objects whose annotated methods the login receiver calls.
 */
package com.pelvinia.meikejob_common.loginre;

public interface UIDataDelegate {
    // 这个空的接口可以用来获取参数类的对象
}
