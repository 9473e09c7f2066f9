/*
 * Callbacks an app implements to receive dashboard commands and connection-state changes.
 */
package com.iflytek.autofly.dashboardservice.util;

public interface DashboardListener {
    void onCommand(int type, int id, int command, byte[] data);

    void onCommandString(int type, int id, int command, String data);

    void onServiceStatusChanged(int state);
}
