/*
 * Limits an Android text field to a decimal number with at most two fractional digits and a value
 * no greater than MAX_VALUE. Typed characters are screened first, then spliced into the current
 * text and parsed. A refused edit returns either an empty string or the span being replaced.
 */
package com.pelvinia.meikejob_common.util.auto;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public static final int MAX_VALUE = 50000;
    /*小数点后的数字的位数 输入框可以保留两位小数*/
    public static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");
    /**
     *
     * @param source 新输入的字符串
     * @param start 新输入的字符串起始下标，一般为 0
     * @param end 新输入的字符串终点下标（不含），一般为 source.length()
     * @param dest 输入之前文本框内容
     * @param dstart 被替换内容在原内容中的起始下标
     * @param dend 被替换内容在原内容中的终点下标（不含）
     * @return 实际插入到输入框的内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            // Removing the first character of text like "5.3" puts back "0", giving "0.3" instead
            // of ".3"; any other deletion goes through.
            return (dstart==0&&destText.indexOf(POINTER)==1) ? "0" : "";
        }
        Matcher matcher = pattern.matcher(source);
        // 已经存在小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            }
            // 已经存在一个小数点的情况下，不能再输入小数点
            if (POINTER.equals(sourceText) ) {
                return "";
            }
            int index = destText.indexOf(POINTER);
            //保留两位小数
            int len = destText.trim().length() - index;
            if (len > POINTER_LENGTH && dstart > index) {
                return "";
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A leading point becomes "0.", and both this case and a leading zero return
                // before the range check.
                if (POINTER.equals(sourceText) && dstart==0) {
                    return "0.";
                }
                if ("0".equals(sourceText) && dstart==0) {
                    return "0";
                }
            }
        }
        String textBefore = destText.substring(0,dstart);
        String textAfter = destText.substring(dend, destText.length());
        String newText = textBefore + sourceText + textAfter;
        Double newValue;
        try {
            newValue = Double.parseDouble(newText);
        } catch (NumberFormatException e) {
            // Returning the replaced span keeps that span as it was; pasted text like "1.2.3"
            // passes the character pattern but fails to parse and lands here.
            return dest.subSequence(dstart, dend);
        }
        // For example, "5000" followed by "1" gives 50001, which exceeds 50000 and is refused.
        if (newValue > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return  sourceText;
    }
}
