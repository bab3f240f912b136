/*
 * Gson wrappers for JSON conversion that log any exception and return null instead of throwing, so
 * callers must check for null.
 */
package com.talsanor.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class BeanUtil {
    /**
     * Looks only at top-level keys of a JSON object; returns null when the text is not an object,
     * the key is missing or its value is JSON null.
     */
    public static <T> T toBean(String jsonText, String name, Class<T> tClass) {
        try {
            JsonElement je = JsonParser.parseString(jsonText);
            if (je.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : je.getAsJsonObject().entrySet()) {
                    if (name.equals(entry.getKey())) {
                        JsonElement ee = entry.getValue();
                        if (!ee.isJsonNull()) return toBean(ee, tClass);
                    }
                }
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T toBean(String jsonText, Class<T> tClass) {
        T data = null;
        try {
            // A new Gson with default settings is built per call.
            data = new Gson().fromJson(jsonText, tClass);
        } catch (Exception e) {
            Timber.w(e);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public static <T> T toBean(JsonElement je, Class<T> tClass) {
        T data = null;
        try {
            data = new Gson().fromJson(je, tClass);
        } catch (Exception e) {
            Timber.w(e);
        }
        return data;
    }


    /**
     * Returns null if serialization throws.
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            json = new Gson().toJson(object);
        } catch (Exception e) {
            Timber.w(e);
        }
        return json;
    }

    /**
     * The TypeToken carries the full List<T> type, which a Class cannot express after erasure, so
     * Gson can build elements of T.
     */
    public static <T> List<T> toList(String json, TypeToken<List<T>> tTypeToken) {
        List<T> dataList = null;
        try {
            dataList = new Gson().fromJson(json, tTypeToken.getType());
        } catch (Exception e) {
            Timber.w(e);
        }
        return dataList;
    }
}
