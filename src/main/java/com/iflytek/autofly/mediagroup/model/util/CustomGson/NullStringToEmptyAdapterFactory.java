/*
 * Gson factory that hands String types to StringNullAdapter and declines every other type.
 */
package com.iflytek.autofly.mediagroup.model.util.CustomGson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Null String数据统一转换为Empty String
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class) {
            // Only an exact String match passes; returning null tells Gson to try its other
            // factories for this type.
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
