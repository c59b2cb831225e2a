/*
 * Reads EditText input without surrounding whitespace and checks a group of fields for any blank
 * one.
 */
package com.pelvinia.meikejob_common.util;

import android.widget.EditText;

/**
 * 输入框工具。
 */
public class EdtUtil {

    private EdtUtil() {
    }

    /**
     * 去掉首尾空白后的输入。
     */
    public static String getEdtText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 有一个输入框为空（去掉空白后）即返回 true。
     */
    public static boolean isHaveEdtEmpty(EditText... editTexts) {
        // Stops at the first blank field; called with no fields, it returns false.
        for (EditText editText : editTexts) {
            if (getEdtText(editText).length() == 0) {
                return true;
            }
        }
        return false;
    }
}
