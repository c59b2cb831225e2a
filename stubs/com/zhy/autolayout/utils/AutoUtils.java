// Stand-in for com.zhy:autolayout, which is not served.
package com.zhy.autolayout.utils;

import android.view.View;

/**
 * Screen scaling of the auto-layout library; this stand-in leaves sizes as written.
 */
public class AutoUtils {

    public static void auto(View view) {
    }

    public static void autoTextSize(View view) {
    }
}
