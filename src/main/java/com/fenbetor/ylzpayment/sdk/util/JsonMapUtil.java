/*
 * Converts between a JSON object's top-level fields and a Map using org.json. Nested values stay
 * as JSONObject or JSONArray. Malformed input is logged, and an empty or partly filled map is
 * returned.
 */
package com.fenbetor.ylzpayment.sdk.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：JSON 与 Map 互转
 */
public class JsonMapUtil {

    public static Map<String, Object> Json2Map(String json) {
        Map<String, Object> maps = new HashMap<String, Object>();
        try {
            JSONObject personJsonObject = new JSONObject(json);
            Iterator<String> keys = personJsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt keeps parsed types as they are, so a JSON null is stored as JSONObject.NULL.
                maps.put(key, personJsonObject.opt(key));
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
        return maps;
    }

    public static JSONObject map2Json(Map<String, Object> map) {

        JSONObject json = new JSONObject();
        for (String key : map.keySet()) {
            try {
                // A value that put rejects is skipped, and the rest of the keys are still copied.
                json.put(key, map.get(key));
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }
        return json;
    }
}
