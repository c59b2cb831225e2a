/*
 * Null-tolerant string helpers: blank checks, number parsing that falls back to 0, two-decimal
 * money text and zero-padded date strings.
 */
package com.pelvinia.meikejob_common.util;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 字符串工具：判空、数字转换、金额与日期格式。
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only counts as empty, the same rule as EmptyUtils.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 不是整数时返回 0。
     */
    public static int stringToint(String str) {
        try {
            // Trimming lets " 12 " parse; "12.5" is not an integer and gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 不是数字时返回 0。
     */
    public static double stringTodouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 金额保留两位小数（四舍五入），不是数字时为 "0.00"。
     */
    public static String priceDouble(String price) {
        BigDecimal value;
        try {
            value = new BigDecimal(price.trim());
        } catch (NumberFormatException | NullPointerException e) {
            value = BigDecimal.ZERO;
        }
        // With HALF_UP, "12.345" gives "12.35" and "7" gives "7.00"; toPlainString avoids exponent
        // notation.
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 年月日拼成 yyyy-MM-dd，月、日补零。
     */
    public static String getStandardData(int year, int month, int day) {
        // The month is written as passed, so a 0-based Calendar month needs 1 added first; 3 and 5
        // become "03" and "05".
        return String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
    }

    /**
     * 年月拼成 yyyyMM，月补零。
     */
    public static String getyyyyMM(int year, int month) {
        return String.format(Locale.getDefault(), "%04d%02d", year, month);
    }
}
