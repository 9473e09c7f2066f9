// Stand-in for the beltenor server SDK (com.beltenor.serversdk), which the car's system image
// provides: the members this app calls, with a plain local behaviour.
package com.beltenor.serversdk.server;

/** Told when the SDK's connection to its car service comes up (true) or goes down (false). */
public interface OnSrvConnChangeListener {
    void onSrvConnChange(boolean connected);
}
