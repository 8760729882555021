package com.tornevan.lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BKJsonUtils {
    public static final Gson GSON = createGson(true);
    public static final Gson GSON_NO_NULLS = createGson(false);
    public static final Gson GSON_WITH_EXPOSE = createGson(true, true);
    public static final Gson GSON_WITH_EXPOSE_NONNULL = createGson(false, true);

    private static Gson createGson(boolean serializeNulls) {
        return createGson(serializeNulls, false);
    }

    private static Gson createGson(boolean serializeNulls, boolean isNeedExpose) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        //关于@Expose需要注意的一点是，当给字段添加了@Expose注解后，未加的字段默认是不序列化不反序列化的
        if (isNeedExpose){
            // Once enabled, fields without @Expose are skipped both when writing and when reading.
            builder.excludeFieldsWithoutExposeAnnotation();
        }
        return builder.create();
    }

    /**
     * 将实体类转成 Json，保留null 的字段
     */
    public static String toJson(Object src) {
        return toJson(src, true);
    }

    /**
     * 将实体类转成 Json，去掉null 的字段
     */
    public static String toNoNullJson(Object src) {
        return toJson(src, false);
    }

    /**
     * 将含有@Expose 注解的实体类，转成 Json
     */
    public static String toJsonWithExpose(Object src) {
        return GSON_WITH_EXPOSE.toJson(src);
    }

    /**
     * @param src 实体类
     * @param isSerializeNulls true:保留 null 字段
     * @return 普通类型的，实体类 转对应 json 串，跟 Gson.toJson(Object src); 基本没多大区别
     */
    public static String toJson(Object src, boolean isSerializeNulls) {
        Gson gson = isSerializeNulls ? GSON : GSON_NO_NULLS;
        return gson.toJson(src);
    }

    /**
     * 将含有泛型的实体类，转成 Json。泛型的返回类型使用 Gson.toJson(Object src, Type typeOfSrc) 使用
     * <br />单一的实体类可以使用 {@link BKJsonUtils#toJson(Object , boolean)} 或 {@link BKJsonUtils#toJson(Object)}
     */
    public static String toJson(Object src, Type typeOfSrc) {
        return toJson(src, typeOfSrc, true);
    }


    /***
     * Gson 使用 ,Type 时候解析时候对 json 串到指定 isSerializeNulls 形式
     *
     * @param src 实体类
     * @param typeOfSrc 实体类返回的泛型 type;
     * @param isSerializeNulls true:保留 null 字段
     * @return 普通类型的，实体类 转对应 json 串，跟 Gson.toJson(src, typeOfSrc); 基本没多大区别
     */
    public static String toJson(Object src, Type typeOfSrc, boolean isSerializeNulls) {
        Gson gson = isSerializeNulls ? GSON : GSON_NO_NULLS;
        return gson.toJson(src, typeOfSrc);

    }

    /**
     * 将一个含有泛型的json串成List
     *
     * @param json json
     * @param classOfT 泛型的class
     */
    public static <T> List<T> toList(String json, Class<T> classOfT) {
        Type type = TypeToken.getParameterized(List.class, classOfT).getType();
        // Uses a fresh default Gson. Malformed input throws to the caller instead of returning
        // null.
        return new Gson().fromJson(json, type);
    }

    /**
     * 将json串成指定实体类，如果包含泛型使用 {@link #toList(String , Class)} 方法
     *
     * @param str json串
     * @param cls 指定的实体类Class
     */
    public static <T> T toObject(String str, Class<T> cls) {
        try {
            // Empty input and malformed JSON both return null, so callers cannot tell them apart.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return GSON.fromJson(str, cls);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> toStringMap(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            // Every value is turned into a String: primitives keep their literal text and nested
            // objects or arrays are kept as their JSON text.
            Map<String, JsonElement> raw = GSON.fromJson(str, new TypeToken<Map<String, JsonElement>>() {
            }.getType());
            if (raw == null) {
                return null;
            }
            Map<String, String> result = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : raw.entrySet()) {
                JsonElement value = entry.getValue();
                result.put(entry.getKey(), value == null || value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将一个Json对象转成一个实体类
     *
     * @param json json
     * @param classOfT 转成后的实体类
     */
    public static Object fromJson(String json, Class classOfT) {
        // No empty check or catch here: malformed input throws to the caller, while null input
        // returns null.
        return GSON.fromJson(json, classOfT);
    }
}
