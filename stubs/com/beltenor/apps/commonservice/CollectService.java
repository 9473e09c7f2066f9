// Stand-in for the car's beltenor common service collect endpoint (package
// com.beltenor.apps.commonservice, action com.beltenor.apps.start.CollectService), the binder
// DataCollectManager binds. It accepts every upload and keeps it in memory, in arrival order, as
// {source, data}; nothing leaves this machine.
package com.beltenor.apps.commonservice;

import com.beltenor.apps.commoninterface.behavior.ICollectService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectService extends ICollectService.Stub {
    private final List<String[]> mUploads = new CopyOnWriteArrayList<>();

    @Override
    public boolean uploadBehavior(String source, String dataValue) {
        mUploads.add(new String[]{source, dataValue});
        return true;
    }

    /** The uploads received so far. */
    public List<String[]> getUploads() {
        return mUploads;
    }
}
