package com.melnotra.yanxuan.HDUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson工具
 */
public class GsonQuick {

    private static final Gson gson = new Gson();

    /**
     * JSON数组转List
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
