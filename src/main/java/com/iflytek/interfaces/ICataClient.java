/*
 * Contract for a word-entry index engine: initialise it with a storage path, build or rebuild
 * index files through insert calls, then search them synchronously or asynchronously. Insert
 * progress is reported through ICataInsertListener, and asynchronous search results through
 * ICataListener.
 */
package com.iflytek.interfaces;

import android.content.Context;

import androidx.annotation.NonNull;

import com.iflytek.cata.CataSearchEntity;
import com.iflytek.cata.ICataInitListener;
import com.iflytek.cata.SegValue;

import java.util.HashMap;
import java.util.List;

public interface ICataClient {
    void initCata(Context context, String storagePath, @NonNull ICataInitListener initListener);

    void cataInsertCreate(String fileName, ICataInsertListener icataInsertListener);

    void cataInsert(List<List<SegValue>> segValues, ICataInsertListener icataListener);

    void cataInsertDestroy(ICataInsertListener icataInsertListener);

    void cataRecreate(String fileName ,ICataInsertListener fileInsertStatusListener);

    /**
     * Returns its answer as a String and fills the caller's output lists, weighted by the priority
     * map.
     */
    String cataQuerySync(String text, List<CataSearchEntity> listOutput, List<CataSearchEntity> listGlobalOutput, HashMap<Integer, Integer> listPriority);


    /**
     * Returns an int right away; the search outcome comes later through cataListener.
     */
    int cataQueryAsync(String query, List<CataSearchEntity> listOutput, List<CataSearchEntity> listGlobalOutput, ICataListener cataListener, HashMap<Integer, Integer> listPriority);

    int cataSearchDestroy();

}
