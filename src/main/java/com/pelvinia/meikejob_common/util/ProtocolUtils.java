package com.pelvinia.meikejob_common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议工具类
 */

public class ProtocolUtils {
    public static final String PRO_SUP = "sup";
    public static final String EVENT_XMMCADDCXY="xmmcaddcxy";

    /**
     * 解析字符串，按"://"和"/"拆分；不含"://"时返回null
     */
    public static List<String> getProtocolData(String data) {
        List<String> arrayStr = null;
        if (EmptyUtils.isEmpty(data)) arrayStr = new ArrayList<>();
        else {
            arrayStr = new ArrayList<>();
            // Empty input yields an empty list, but non-empty input without "://" yields null, so
            // callers must handle both.
            if (!data.contains("://")) return null;
            String scheme = data.substring(0, data.indexOf("://"));
            arrayStr.add(scheme);
            String rest = data.substring((scheme + "://").length(), data.length());
            if (rest.contains("/")) {
                String[] restParts = rest.split("/");
                for (String value : restParts) {
                    arrayStr.add(value);
                }
            } else arrayStr.add(rest);
            for (String value : arrayStr) {
                LogUtils.d("拆分", value);
            }
        }
        return arrayStr;
    }

    /**
     * 获取协议数据的最后一段
     */
    public static String getValidCode(String data) {
        return getProtocolData(data).get(getProtocolData(data).size() - 1);
    }

    /**
     * 是否为协议数据
     */
    public static boolean isProtocolData(String data){
        List<String> arrayStr = getProtocolData(data);
        if (arrayStr != null && arrayStr.size() > 2) {
            if (!arrayStr.get(0).equals(PRO_SUP) || !arrayStr.get(1).equals(EVENT_XMMCADDCXY)) return false;
            else if (EmptyUtils.isEmpty(arrayStr.get(2))) return false;
            else return true;
        }
        return false;
    }
}
