/*
 * Reads a flat JSON object and returns its values as a list, dropping the keys.
 */
package com.pelvinia.meikejob_common.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * JSON 工具。
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /**
     * 代码到名称的 JSON 对象（如 {"ICBC":"中国工商银行"}）转成名称列表，顺序同文件。
     */
    public static List<String> json2List(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        List<String> list = new ArrayList<>(object.length());
        // Iteration follows the parser's key order; getString turns number and boolean values into
        // text, and malformed JSON throws JSONException to the caller.
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            list.add(object.getString(keys.next()));
        }
        return list;
    }
}
