/*
 * Rounds doubles to text and adds numeric strings with BigDecimal, so results carry no binary
 * floating-point error.
 */
package com.pelvinia.meikejob_common.util;

import java.math.BigDecimal;

/**
 * 小数工具：保留位数、精确相加。
 */
public class DecimalUtil {

    private DecimalUtil() {
    }

    /**
     * 四舍五入保留 scale 位小数，如 keepDecimal(12.35, 1) 为 "12.4"，keepDecimal(80, 0) 为 "80"。
     */
    public static String keepDecimal(double value, int scale) {
        // Going through String.valueOf keeps 12.35 as written; new BigDecimal(12.35) would hold
        // the binary value just below it and round down to 12.3.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 两个数字字符串精确相加，不是数字的一方按 0 计。
     */
    public static String add(String v1, String v2) {
        // The sum takes the larger input scale: "1.1" plus "2.25" gives "3.35", and "1.10" plus
        // "abc" gives "1.10".
        return toDecimal(v1).add(toDecimal(v2)).toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return BigDecimal.ZERO;
        }
    }
}
