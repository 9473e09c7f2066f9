/*
 * Names the seven display states of the search page.
 */
package com.iflytek.autofly.program.constants;

public enum SearchPageState {
    SHOW_HISTORY, SHOW_RESULT, SHOW_NO_RESULT, SHOW_NET_PAGE, SHOW_RECOMEND, SHOW_SUGGESTWORD, SHOW_LOADING
}
