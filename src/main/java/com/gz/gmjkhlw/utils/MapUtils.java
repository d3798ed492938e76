package com.gz.gmjkhlw.utils;

import java.util.Map;

public class MapUtils {
    /**
     * Adds "sign" (the MD5 of the other entries) and writes the map as JSON in its key order. The
     * values are written as they are, unescaped: ExamActivity turns an embedded array into real JSON
     * by a plain text replace.
     */
    public static String getjson(Map<String, String> map) {
        StringBuilder sign = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            sign.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        map.put("sign", MD5.get32MD5Str(sign.toString()));
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append('"').append(e.getKey()).append("\":\"").append(e.getValue()).append('"');
        }
        return json.append('}').toString();
    }
}
