/*
 * Broadcast receiver that, on the login action, calls each zero-argument method annotated with
 * OnLoginAction declared on the delegate's runtime class. The delegate is held through a soft
 * reference, so the receiver does nothing once that reference has been cleared. Methods are looked
 * up by reflection on every matching broadcast. An exception from one invoked method is printed
 * and does not stop the remaining ones.
 */
package com.pelvinia.meikejob_common.loginre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;

public class LoginRecever extends BroadcastReceiver {
    private static final String TAG = "LoginRecever";
    public static final String ACTION = "com.tianjs.p2p.login.action";

    /**
     * Soft rather than strong, so registering this receiver does not by itself keep the delegate
     * alive.
     */
    private SoftReference<UIDataDelegate> uiDataInterface;
    public LoginRecever(UIDataDelegate uiDataInterface) {
        this.uiDataInterface = new SoftReference<UIDataDelegate>(uiDataInterface);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent || null == intent.getAction())
            return;
        if (intent.getAction().equals(ACTION)) {//收到广播进行处理
            // Returns quietly when the delegate has been cleared, so a late broadcast is simply
            // ignored.
            if(uiDataInterface==null||uiDataInterface.get()==null)return;
            UIDataDelegate delegate = uiDataInterface.get();
            Class<? extends UIDataDelegate> delegateClass = delegate.getClass();
            Log.e(TAG, "LoginRecever:" + delegateClass.getSimpleName());
            // getDeclaredMethods covers only the delegate's own class, so annotated methods
            // inherited from a superclass are not called.
            Method[] methods = delegateClass.getDeclaredMethods();
            if (null == methods)
                return;

            for (Method m : methods) {
                if (m.isAnnotationPresent(OnLoginAction.class)) {
                    Class<?>[] cls = m.getParameterTypes();
                    // Annotated methods that take parameters are skipped silently instead of being
                    // invoked.
                    if (null != cls && cls.length == 0) {//必须不支持参数
                        try {
                            //执行方法
                            m.invoke(delegate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
