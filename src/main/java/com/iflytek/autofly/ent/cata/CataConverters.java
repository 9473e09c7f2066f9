/*
 * Turns Cata search beans, whose fields are each a list of strings, into RadioInfo objects by
 * taking the first element of each list. The list form runs each bean through the single-bean
 * transform and drops null results, so null beans in the input are skipped.
 */
package com.iflytek.autofly.ent.cata;

import androidx.annotation.Nullable;

import com.iflytek.autofly.ent.entity.ERadioType;
import com.iflytek.autofly.ent.entity.RadioInfo;

import java.util.ArrayList;
import java.util.List;

class CataConverters {

    @Nullable
    static <T> T getFirstElement(List<T> list) {
        if (null == list || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Returns def for a null or empty list; a first element that is present is returned even if it
     * is itself null.
     */
    static <T> T getFirstElement(List<T> list, T def) {
        if (null == list || list.isEmpty()) {
            return def;
        }
        return list.get(0);
    }

    @Nullable
    static RadioInfo transform(@Nullable SearchRadioResult.CataRadioBean bean) {
        if (null == bean) {
            return null;
        }

        RadioInfo radioInfo = new RadioInfo();
        // Frequency and id fall back to an empty string and type to the online type name; the
        // other fields become null when their list is null or empty.
        radioInfo.setFrequency(getFirstElement(bean.frequency, ""));
        radioInfo.setRadioName(getFirstElement(bean.radioName));
        radioInfo.setType(getFirstElement(bean.type, ERadioType.ONLINE.getTypeName()));
        radioInfo.setRadioId(getFirstElement(bean.radioId, ""));
        radioInfo.setRadioSpic(getFirstElement(bean.radioSpic));
        radioInfo.setRadioTag(getFirstElement(bean.radioTag));
        radioInfo.setRadioUrl(getFirstElement(bean.radioUrl));
        radioInfo.setChannelDict(getFirstElement(bean.channelDict));

        return radioInfo;
    }

    @Nullable
    static List<RadioInfo> transform(@Nullable List<SearchRadioResult.CataRadioBean> list) {
        // A null list gives null, while an empty list gives a new empty list.
        if (null == list) {
            return null;
        }

        List<RadioInfo> notNulllist = new ArrayList<>();
        for (SearchRadioResult.CataRadioBean bean : list) {
            RadioInfo radioInfo = transform(bean);
            if (null != radioInfo) {
                notNulllist.add(radioInfo);
            }
        }

        return notNulllist;
    }
}
