/*
 * Wraps one shared Gson instance so malformed JSON yields null instead of an exception, and adds
 * typed list parsing and a null-preserving serializer.
 */
package com.iflytek.autofly.ent.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson util
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    @Nullable
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Nullable
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * A JSON array to a list of classOfT; a null or malformed json gives null.
     */
    @Nullable
    public static <T> List<T> fromJsonList(String json, Class<T> classOfT) {
        // getParameterized builds the type List<classOfT>, so elements become classOfT objects
        // rather than Gson's generic maps.
        return fromJson(json, TypeToken.getParameterized(List.class, classOfT).getType());
    }

    @NonNull
    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    @Nullable
    public static String toJsonNullable(Object object) {
        // GSON.toJson(null) would give the text "null", whereas this returns a Java null.
        return object == null ? null : GSON.toJson(object);
    }

}
