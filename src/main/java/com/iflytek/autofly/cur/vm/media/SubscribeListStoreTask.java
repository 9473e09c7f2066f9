/*
 * Does the same replacement as SubscribeListSaveStoreTask for SubscribeListObserver: all stored
 * subscriptions are deleted, then the fetched albums are inserted.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;

import java.util.List;

class SubscribeListStoreTask implements Runnable {
    final SubscribeListObserver outer;
    final List albumList;

    SubscribeListStoreTask(SubscribeListObserver observer, List list) {
        super();
        outer = observer;
        albumList = list;
    }

    @Override
    public void run() {
        // Clearing before inserting leaves no stale subscriptions in the local store.
        FavorSubManager.getInstance().deleteAllSub(outer.viewModel.mAppContext);
        FavorSubManager.getInstance().insertSub(outer.viewModel.mAppContext, albumList);
    }
}
