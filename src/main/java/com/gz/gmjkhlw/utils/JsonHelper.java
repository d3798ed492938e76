/*
 * Static wrappers over fastjson for writing JSON and reading it as an object or a list, or,
 * through a TypeReference, as a generic type like OkGoBean<UserBean> that a Class can't express.
 */
package com.gz.gmjkhlw.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class JsonHelper {
    public static String toJson(Object o) {
        return JSON.toJSONString(o);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> parseArray(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }

    public static <T> T parse(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }
}
