package com.ixtetix.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson shortcuts; parsing is lenient (Gson's default for fromJson).
 */
public class GsonQuick {

    private static final Gson GSON = new Gson();

    public static String toJsonFromBean(Object bean) {
        return GSON.toJson(bean);
    }

    public static String toJsonFromList(List<?> list) {
        return GSON.toJson(list);
    }

    /** Null for an empty text, and for one that is not JSON of this shape (an error page, say). */
    public static <T> T toObject(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
