/*
 * Holds a list of hot word strings, starting empty.
 */
package com.iflytek.autofly.cur.m.status;

import java.util.ArrayList;
import java.util.List;

public class HotWordInfo {
    public List<String> mHotWords = new ArrayList<>(0);
}
