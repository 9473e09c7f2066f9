// Stand-in for the beltenor server SDK's power callback (car system image).
package com.beltenor.serversdk.power;

/** ACC: 1 off, 2 on. Power state: 1 normal. */
public interface PowerCallBack {
    void onACCStateChange(int state);

    void onPowerStateChanage(int state);

    void onSleeping();
}
