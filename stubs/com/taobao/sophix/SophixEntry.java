// Stand-in for the Sophix hot-fix SDK, which is not served.
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the real application class that SophixApplication creates and runs. It sits on a class
 * nested in the SophixApplication subclass.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SophixEntry {
    Class<? extends Application> value();
}
