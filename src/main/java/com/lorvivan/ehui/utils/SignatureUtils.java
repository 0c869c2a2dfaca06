/*
 * Gives a stable text form of one signature value, so maps with the same content give the same
 * string whatever their insertion order.
 */
package com.lorvivan.ehui.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Collection;
import java.util.Map;

public class SignatureUtils {
    /**
     * 签名用的值的字符串形式：null、空串、空 Map/List 均为 ""；
     * Map/List 取按 key 排序的 JSON 串，其它取 String.valueOf。
     */
    public static String getValue(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Map || value instanceof Collection) {
            boolean empty = value instanceof Map ? ((Map) value).isEmpty() : ((Collection) value).isEmpty();
            // MapSortField orders map keys in the JSON, so {b=1, a=2} gives {"a":2,"b":1}. List
            // elements keep their order.
            return empty ? "" : JSON.toJSONString(value, SerializerFeature.MapSortField);
        }
        // Strings pass through unchanged, including "".
        return String.valueOf(value);
    }
}
