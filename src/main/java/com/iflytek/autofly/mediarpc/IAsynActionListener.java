/*
 * Outcome callback for an asynchronous action: success, or failure with a message.
 */
package com.iflytek.autofly.mediarpc;

public interface IAsynActionListener {
    void actionSuccess();
    void actionFailed(String errorMsg);
}
