package com.pelvinia.meikejob_common.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 工具。
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /**
     * 字符串数组 JSON（如 ["a","b"]）转成列表。
     */
    public static List<String> json2List(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
