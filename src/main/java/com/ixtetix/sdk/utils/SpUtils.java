package com.ixtetix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One named SharedPreferences file whatever Context is passed; objects and lists are stored as
 * Gson JSON in the same file (through the application context), so removeAll wipes them too.
 */
public class SpUtils {

    private static final String SP_NAME = "config";

    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key, String defValue) {
        return sp(ctx).getString(key, defValue);
    }

    public static void putString(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).apply();
    }

    public static int getInt(Context ctx, String key, int defValue) {
        return sp(ctx).getInt(key, defValue);
    }

    public static void putInt(Context ctx, String key, int value) {
        sp(ctx).edit().putInt(key, value).apply();
    }

    /**
     * Stores obj as JSON; null is stored as "null" and reads back as null.
     */
    public static void putObject(String key, Object obj) {
        sp(AppUtils.getContext()).edit().putString(key, GSON.toJson(obj)).apply();
    }

    /**
     * Null when the key is missing or its value does not parse as cls (e.g. "" stored in place
     * of an object).
     */
    public static <T> T getObject(String key, Class<T> cls) {
        String json = sp(AppUtils.getContext()).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static <T> void setDataList(String key, List<T> list) {
        sp(AppUtils.getContext()).edit().putString(key, GSON.toJson(list)).apply();
    }

    /**
     * Never null: an empty list when the key is missing, null or not a list of cls.
     */
    public static <T> List<T> getDataList(String key, Class<T> cls) {
        String json = sp(AppUtils.getContext()).getString(key, null);
        List<T> list = null;
        if (json != null) {
            try {
                list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            } catch (JsonParseException | IllegalStateException e) {
                list = null;
            }
        }
        return list != null ? list : new ArrayList<T>();
    }

    public static void removeAll(Context ctx) {
        sp(ctx).edit().clear().apply();
    }
}
