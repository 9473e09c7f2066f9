package com.beltenor.apps.commoninterface.phone.listener;

/**
 * Told when CommonPhoneProxy's connection to the common phone service comes up (true) or drops
 * (false).
 */
public interface PhoneServiceConnectionListener {
    void onServiceConnected(boolean connected);
}
