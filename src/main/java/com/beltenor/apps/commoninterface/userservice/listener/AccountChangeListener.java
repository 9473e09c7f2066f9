package com.beltenor.apps.commoninterface.userservice.listener;

/**
 * Account events of the personal-center service (the names keep the service's spelling).
 */
public interface AccountChangeListener {
    void onAccoutnLogin();

    void onAccoutnLogout();

    void onAccountUpdate();

    void onAccoutnSwitch();
}
