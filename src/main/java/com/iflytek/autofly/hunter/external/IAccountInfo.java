/*
 * Read access to the current user's token and user id.
 */
package com.iflytek.autofly.hunter.external;

public interface IAccountInfo {
    String getToken();

    String getUid();
}
