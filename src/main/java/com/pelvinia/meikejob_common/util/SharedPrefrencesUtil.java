/*
 * Saves and reads SharedPreferences values, choosing the typed put or get from the runtime class
 * of the value or the default. The overloads without a Context use MkApplication.app, so that
 * field must already be set. Integer lists go through the same path as one comma-joined string.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvinia.meikejob_common.MkApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取：值的类型跟着传入的值（或默认值）走，支持 String、Integer、Long、Float、Boolean。
 * 不带 Context 的方法用 MkApplication.app。
 */
public class SharedPrefrencesUtil {

    private SharedPrefrencesUtil() {
    }

    public static void saveData(String spName, String key, Object value) {
        saveData(MkApplication.app, spName, key, value);
    }

    /**
     * value 为 null 时删除 key。
     */
    public static void saveData(Context context, String spName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as Double or String, is stored as its toString text: saving 3.5
            // as a double stores "3.5", which reads back only with a String default.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getData already sees the value.
        editor.apply();
    }

    public static Object getData(String spName, String key, Object defValue) {
        return getData(MkApplication.app, spName, key, defValue);
    }

    /**
     * 按默认值的类型读取；没有存过时返回默认值。
     */
    public static Object getData(Context context, String spName, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // The default's class picks the getter, so a value must be read with the type it was saved
        // as; a null default reads a String.
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    /**
     * 整数列表以逗号连接保存。
     */
    public static void saveIntListData(String spName, String key, List<Integer> list) {
        // A null or empty list stores "", which getIntListData turns back into an empty list; [1,
        // 2, 3] stores "1,2,3".
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Integer item : list) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item);
            }
        }
        saveData(spName, key, sb.toString());
    }

    public static List<Integer> getIntListData(String spName, String key) {
        List<Integer> list = new ArrayList<>();
        String data = (String) getData(spName, key, "");
        if (data.length() > 0) {
            for (String item : data.split(",")) {
                list.add(Integer.valueOf(item));
            }
        }
        return list;
    }
}
