/*
 * Checks a mobile-number shape, 15- and 18-digit ID card layouts and a #-wrapped code against
 * fixed patterns. All of them go through isMatch, which rejects null and empty input before
 * matching.
 */
package com.pelvinia.meikejob_common.util;

import java.util.regex.Pattern;

/**
 * 正则校验：手机号、身份证号、口令。
 */
public class RegexUtils {

    /** 1 开头的 11 位数字 */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /**
     * First digit 1 to 9, seven more digits, month 01 to 12, day 01 to 31, then three digits.
     */
    private static final String REGEX_ID_CARD15 = "^[1-9]\\d{7}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|(3[01]))\\d{3}$";
    /**
     * Six region digits, a year starting with 18, 19 or 20, month 01 to 12, day 01 to 31, three
     * digits, and a final digit, X or x. Month and day are checked only by digit ranges.
     */
    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|(3[01]))\\d{3}[0-9Xx]$";
    /** 口令：两个 # 之间的字母数字 */
    private static final String REGEX_COMMEN = "^#[0-9A-Za-z]+#$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(String input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isIDCard15(String input) {
        return isMatch(REGEX_ID_CARD15, input);
    }

    public static boolean isIDCard18(String input) {
        return isMatch(REGEX_ID_CARD18, input);
    }

    public static boolean isCommen(String input) {
        return isMatch(REGEX_COMMEN, input);
    }

    private static boolean isMatch(String regex, String input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
