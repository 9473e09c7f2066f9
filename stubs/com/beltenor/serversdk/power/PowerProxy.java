// Stand-in for the beltenor server SDK's power manager (car system image). This machine has no
// ACC line or power states: the callbacks are kept and nothing changes, so none is called.
package com.beltenor.serversdk.power;

import java.util.concurrent.CopyOnWriteArrayList;

public class PowerProxy {
    private static final PowerProxy INSTANCE = new PowerProxy();
    private final CopyOnWriteArrayList<PowerCallBack> mCallBacks = new CopyOnWriteArrayList<>();

    public static PowerProxy getInstance() {
        return INSTANCE;
    }

    public void registerPowerCallBack(PowerCallBack callBack) {
        mCallBacks.addIfAbsent(callBack);
    }
}
