/*
 * Names the four display states of a content page.
 */
package com.iflytek.autofly.program.constants;

public enum PageState {
    NO_DATA, NO_NETWORK,SHOW_CONTENT, LOADING
}
