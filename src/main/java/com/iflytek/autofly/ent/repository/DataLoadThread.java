/*
 * Background thread that loads the FM and then the AM city reference data and lowers the manager's
 * dataLoaded counter, after which lookups start answering. It does nothing if the counter is
 * already at 0 or below.
 */
package com.iflytek.autofly.ent.repository;

import android.os.Process;

import com.iflytek.autofly.ent.ENT;

class DataLoadThread extends Thread {
    private final LocalRadioDataManager manager;

    DataLoadThread(LocalRadioDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (manager.dataLoaded.get() <= 0) {
            return;
        }
        manager.loadDataFM(ENT.I.getContext());
        manager.loadDataAM(ENT.I.getContext());
        // The decrement runs even when a load returned early without data.
        manager.dataLoaded.decrementAndGet();
    }
}
