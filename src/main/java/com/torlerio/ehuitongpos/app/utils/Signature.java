package com.torlerio.ehuitongpos.app.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * 参数签名串：按 key 排序，跳过 null 和 "" 的值，以 key=value 用 & 连接。
 * 嵌套的 Map/List 取其 JSON 串（Map 的 key 排序）。例如 {b=2, a=1, c=""} 得到 "a=1&b=2"。
 */
public class Signature {

    public static String getValue(Map<String, ?> params) {
        if (params == null) return "";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            Object value = entry.getValue();
            if (value == null || "".equals(value)) continue;
            String str = value instanceof Map || value instanceof Collection
                    ? JSON.toJSONString(value, SerializerFeature.MapSortField) : String.valueOf(value);
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(str);
        }
        return sb.toString();
    }
}
