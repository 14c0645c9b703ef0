/*
 * Deserializes JSON with one shared Gson instance; unlike GsonQuick.toObject, malformed input
 * throws instead of returning null.
 */
package com.ixtetix.sdk.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T deserialize(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
