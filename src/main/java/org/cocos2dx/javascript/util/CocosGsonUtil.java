/*
 * Shared Gson helpers that catch every exception, log its message and fall back to null or a
 * caller-supplied default. They also include a lookup that walks a dotted path of nested JSON
 * objects before parsing the last one.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Gson工具类
 */
public class CocosGsonUtil {
    private static final String TAG = "GsonUtil";
    public static Gson gson = new Gson();

    private CocosGsonUtil() {}

    /**
     * 转成json
     */
    public static <T> String toJsonString(T object) {
        String gsonString = null;
        try {
            gsonString = gson.toJson(object);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return gsonString;
    }

    public static <T> T fromJsonStr(String gsonString, Class<T> cls) {
        T t = null;
        try {
            t = gson.fromJson(gsonString, cls);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return t;
    }

    /**
     * 按以点分隔的路径取出json中的对象
     */
    public static <T> T getFromJsonStr(String jsonStr, String oStr, Class<T> tClass, T defalut) {
        try {
            JSONObject o = new JSONObject(jsonStr);
            String[] split = oStr.split("\\.");
            if (split == null || split.length == 0) {
                return defalut;
            }
            for (int i = 0; i < split.length; i++) {
                o = o.getJSONObject(split[i]);
                if (i >= split.length - 1) {
                    return gson.fromJson(o.toString(), tClass);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return defalut;
    }


    /**
     * Type overload for generic targets such as lists, where a Class cannot carry the element
     * type.
     */
    public static <T> T fromJsonStr(String gsonString, Type type) {
        T t = null;
        try {
            t = gson.fromJson(gsonString, type);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return t;
    }
}
