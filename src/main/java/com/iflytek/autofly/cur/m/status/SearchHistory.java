/*
 * Holds the search history strings, starting as an empty list.
 */
package com.iflytek.autofly.cur.m.status;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {
    public List<String> mSearchHistory = new ArrayList<>(0);
}
