/*
 * Static helpers that turn JSON text into objects or generic lists, and objects, lists or maps
 * into JSON, using Gson. Each call builds its own Gson instance, so calls share no state and need
 * no setup or call order.
 */
package com.sy.syfoo.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * 将Json字符串转换为List<对象>
     *
     * @param type 要转换的对象类型
     */
    public static List<?> parseList(String json, Type type) {
        // Taking a Type, such as one built with a Gson TypeToken, keeps the list's element type
        // that a plain Class would not carry.
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * 将对象转为Json字符串
     */
    public static String toJson2(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * toJson and toJson2 produce the same output.
     */
    public static String toJson(Object obj) {
        return toJson2(obj);
    }

    public static <T> T fromJson(String jsonStr, Class<T> cls) {
        return parseObject(jsonStr, cls);
    }

    public static <T> T parseObject(String jsonStr, Class<T> cls) {
        return new Gson().fromJson(jsonStr, cls);
    }

    public static String listToJson(List<?> list) {
        return new Gson().toJson(list);
    }

    public static String mapToJson(Map<?, ?> map) {
        return new Gson().toJson(map);
    }

}
