/*
 * Callbacks for losing or gaining ownership of a given focus type.
 */
package com.iflytek.autofly.systemservice.util;

public interface IAppFocusChangeListener {
    void onAppFocusOwnershipLost(int focusType);
    void onAppFocusOwnershipGranted(int FocusType);
}
