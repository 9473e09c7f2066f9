/*
 * Client callback base: the manager calls subscribeMessageModuleAndSubModule once before
 * registering, then copies the two public fields as the listener's module filter, so subclasses
 * set them there; otherwise both stay -1.
 */
package com.iflytek.autofly.cockpitservice.util;

import com.iflytek.autofly.cockpitservice.aidl.CockpitMessage;
import com.iflytek.autofly.cockpitservice.aidl.CockpitStatus;

public abstract class CockpitListener {
    public int cockpitMessageModule = -1;
    public int cockpitMessageSubModule = -1;

    public abstract void onServiceStatusChanged(int status);

    public abstract void onCockpitStatusChanged(CockpitStatus cockpitStatus);
    public abstract void onCommand(CockpitMessage message);
    public abstract void subscribeMessageModuleAndSubModule();
}
