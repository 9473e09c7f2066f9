/*
 * Empty interface that declares no methods to implement.
 */
package com.iflytek.autofly.music.mp;

public interface HandleIntentView {
}
