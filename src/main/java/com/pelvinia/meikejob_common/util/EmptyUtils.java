/*
 * One emptiness test for strings, collections, maps and arrays, plus any-of checks over strings
 * and TextView texts that all go through isEmpty.
 */
package com.pelvinia.meikejob_common.util;

import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具。
 */
public class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * null、空白字符串、空集合、空 Map、空数组都算空。
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Trimming makes "  " empty, the same rule EdtUtil uses for input.
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Array.getLength also handles primitive arrays; any other non-null object is never empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    /**
     * 有一个为空即返回 true。
     */
    public static boolean isOneEmpty(String... strs) {
        // With no arguments, the loop never runs and the result is false.
        for (String str : strs) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 有一个 TextView 的文字为空即返回 true。
     */
    public static boolean isOneEmptyInTextView(TextView... views) {
        for (TextView view : views) {
            if (isEmpty(view.getText())) {
                return true;
            }
        }
        return false;
    }
}
