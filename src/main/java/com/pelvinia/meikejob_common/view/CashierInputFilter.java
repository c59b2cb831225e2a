/*
 * Rejects any edit to an amount field whose resulting text is not 1 to 8 digits, optionally
 * followed by a dot and up to 2 digits. It does this by rebuilding the would-be text and matching
 * it.
 */
package com.pelvinia.meikejob_common.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数最多两位，不能以小数点开头，整数部分最多 8 位。
 */
public class CashierInputFilter implements InputFilter {

    private static final int MAX_INTEGER_LENGTH = 8;
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Clearing the whole field is always allowed, even though an empty string fails the
        // pattern below.
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d{1," + MAX_INTEGER_LENGTH + "}(\\.\\d{0," + POINTER_LENGTH + "})?")) {
            // 拒绝这次输入；删除操作（source 为空）照常放行
            return start == end ? null : "";
        }
        return null;
    }
}
