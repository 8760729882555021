package com.melrevia.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 转换: JSON text to beans and lists, and beans to JSON text.
 */
public class ToolsGsonCommon {

    private static final Gson GSON = new Gson();

    /** The object the JSON text gives, null for null or blank text. */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }

    /** The list a JSON array gives, each element as cls; empty for null or blank text. */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }
}
