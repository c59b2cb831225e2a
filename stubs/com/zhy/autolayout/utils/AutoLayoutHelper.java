// Stand-in for com.zhy:autolayout, which is not served.
package com.zhy.autolayout.utils;

import android.view.ViewGroup;

/**
 * Scales a layout's children during measuring; this stand-in leaves their sizes as written.
 */
public class AutoLayoutHelper {

    public AutoLayoutHelper(ViewGroup host) {
    }

    public void adjustChildren() {
    }
}
