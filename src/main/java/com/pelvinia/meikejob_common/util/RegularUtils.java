/*
 * Validates phone numbers loosely or by allowed prefixes, email addresses and real names. All of
 * them go through the public isMatch, which callers can also use with their own pattern.
 */
package com.pelvinia.meikejob_common.util;

import java.util.regex.Pattern;

/**
 * 正则校验：手机号、邮箱、真实姓名及任意表达式。
 */
public class RegularUtils {

    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /** 大陆手机号段 */
    private static final String REGEX_MOBILE_EXACT = "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";
    private static final String REGEX_EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
    /** 2 到 15 个汉字，可含间隔号 */
    private static final String REGEX_REAL_USERNAME = "^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]$";

    private RegularUtils() {
    }

    public static boolean isMobileSimple(String input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isMobileExact(String input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isEmail(String input) {
        return isMatch(REGEX_EMAIL, input);
    }

    public static boolean isRealUsername(String input) {
        return isMatch(REGEX_REAL_USERNAME, input);
    }

    public static boolean isMatch(String regex, String input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
