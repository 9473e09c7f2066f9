/*
 * Callbacks DmsManager uses for incoming messages and AidlStatus connection changes.
 */
package com.iflytek.autofly.dmsservice.util;

public interface IDmsListener
{
	void onReceiveDmsMessage(int msg_type, String content);

	void onServiceStatusChanged(int status);
}
