/*
 * JSON helpers built on one shared Gson instance, plus an org.json lookup along a dotted key path.
 * Every method catches parse and conversion exceptions and returns null, or the supplied default,
 * instead of throwing.
 */
package com.talvavia.lib.baseutil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GsonUtil {

    public static Gson gson = new Gson();

    public static <T> T fromJson(String s, Class<T> cls) {
        T result;
        try {
            result = gson.fromJson(s, cls);
        } catch (Exception e) {
            //解析异常
            result = null;
        }
        return result;
    }

    public static <T> T getJsonValue(String jsonContent, String key1, Class<T> cls, T defaultValue) {
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            // Walks a dotted path: for "a.b.c" it goes into object a, then object b, and returns
            // the raw value under c. A missing key or a step that is not an object throws and
            // yields defaultValue.
            String[] keyChains = key1.split("\\.");
            if (CollectionUtil.isArrayEmpty(keyChains))
                return defaultValue;
            for (int j = 0; j < keyChains.length; j++) {
                if (j >= keyChains.length - 1)
                    return (T) jsonObject.get(keyChains[j]);
                jsonObject = jsonObject.getJSONObject(keyChains[j]);
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static <T> T fromJsonType(String s, Type type) {
        T result;
        try {
            result = gson.fromJson(s, type);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public static <T> List<T> fromJsonArray(String s, Class<T> cls) {
        try {
            // Returns null when the text is not a JSON array or when any one element fails to
            // convert; no partial list is returned.
            JsonElement jsonElement = new JsonParser().parse(s);
            JsonArray array = jsonElement.getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            //解析异常
            return null;
        }
    }

    public static <T> String toJson(T obj) {
        String result;
        try {
            result = gson.toJson(obj);
        } catch (Exception e) {
            //解析异常
            result = null;
        }
        return result;
    }


}
