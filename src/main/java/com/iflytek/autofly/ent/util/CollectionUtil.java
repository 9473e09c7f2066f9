package com.iflytek.autofly.ent.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Collection util
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * A null collection counts as size 0.
     */
    public static int size(@Nullable Collection<?> collection) {
        return collection != null ? collection.size() : 0;
    }

    public static int size(@Nullable Map<?, ?> map) {
        return map != null ? map.size() : 0;
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return size(collection) == 0;
    }

    /**
     * Return filtered list.
     */
    @NonNull
    public static <T> List<T> filter(@Nullable List<T> list, Predicate<? super T> predicate) {
        // Allocated only on the first match.
        ArrayList<T> result = null;
        for (int i = 0; i < size(list); i++) {
            T t = list.get(i);
            if (predicate.test(t)) {
                result = add(result, t);
            }
        }

        return emptyIfNull(result);
    }

    /**
     * Return empty list if target list is null,
     * or just return self-contained list.
     */
    @NonNull
    public static <T> List<T> emptyIfNull(@Nullable List<T> list) {
        List<T> result = list;
        if (null == result) {
            result = Collections.emptyList();
        }

        return result;
    }

    /**
     * Return empty set if target set is null,
     * or just return self-contained set.
     */
    @NonNull
    public static <T> Set<T> emptyIfNull(@Nullable Set<T> set) {
        Set<T> result = set;
        if (null == result) {
            result = Collections.emptySet();
        }

        return result;
    }

    /**
     * Add an elem to the specified ArrayList.
     */
    @NonNull
    public static <T> ArrayList<T> add(@Nullable ArrayList<T> list, T t) {
        ArrayList<T> result = list;
        if (result == null) {
            result = new ArrayList<>();
        }

        result.add(t);
        return result;
    }

    /**
     * if one element of the list is match with filter, {@param filter},
     * then remove it from list.
     */
    public static <T> boolean removeIf(@Nullable List<T> list, Predicate<? super T> filter) {
        Objects.requireNonNull(filter);

        if (list == null) {
            return false;
        }

        boolean removed = false;
        Iterator<T> each = list.iterator();
        while (each.hasNext()) {
            if (filter.test(each.next())) {
                each.remove();
                removed = true;
            }
        }

        return removed;
    }

}
