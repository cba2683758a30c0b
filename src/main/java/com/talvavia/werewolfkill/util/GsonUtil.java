/*
 * Converts between JSON text and objects with one shared Gson instance, and reads a single value
 * by dotted path with org.json. Every method catches any exception, so the parse methods and
 * toJson give null and getJsonValue gives the caller's default when a conversion fails.
 */
package com.talvavia.werewolfkill.util;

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

    public static <T> T fromJson(String jsonStr, Class<T> targetClass) {
        try {
            return gson.fromJson(jsonStr, targetClass);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJsonType(String jsonStr, Type type){
        try{
            return gson.fromJson(jsonStr, type);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Walks keyPath one dot-separated segment at a time: for "a.b.c" it steps into object a, then
     * object b, and returns the raw value under c cast to T. A missing key, a middle segment that
     * is not an object or bad JSON throws and ends at defaultValue.
     */
    public static <T> T getJsonValue(String jsonStr, String keyPath, Class<T> tClass, T defaultValue){
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            String[] keyArr = keyPath.split("\\.");
            if(CollectionUtil.isArrayEmpty(keyArr)){
                return defaultValue;
            }
            for(int i = 0; i < keyArr.length; i++){
                if(i >= keyArr.length - 1){
                    return (T) jsonObj.get(keyArr[i]);
                }
                jsonObj = jsonObj.getJSONObject(keyArr[i]);
            }
        } catch (Exception e){
            //parse json error
        }
        return defaultValue;
    }

    public static <T> List<T> fromJsonList(String jsonStr, Class<T> ofClass){
        try {
            // A root that is not an array, or any element that fails to convert, makes the whole
            // result null rather than a partial list.
            JsonArray jsonArr = new JsonParser().parse(jsonStr).getAsJsonArray();
            List<T> retList = new ArrayList<>();
            for(JsonElement elt : jsonArr){
                retList.add(gson.fromJson(elt, ofClass));
            }
            return retList;
        }catch (Exception e){
            return null;
        }
    }

    public static <T> String toJson(T entity) {
        String json = null;
        try {
            json = gson.toJson(entity);
        } catch (Exception e) {

        }
        return json;
    }

}
