// Stand-in for the Sophix hot-fix SDK, which is not served.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

/**
 * The stub application of the hot-fix loader: it creates the real application named by
 * {@link SophixEntry}, attaches it to the same base context and runs its onCreate.
 */
public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            realApplication = entryClass().newInstance();
            Method attach;
            try {
                attach = Application.class.getDeclaredMethod("attach", Context.class);
            } catch (NoSuchMethodException e) {
                attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            }
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the real application", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication.onCreate();
    }

    private Class<? extends Application> entryClass() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        throw new IllegalStateException("no @SophixEntry in " + getClass().getName());
    }
}
