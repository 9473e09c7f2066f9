/*
 * Holds a list of match word strings, starting empty.
 */
package com.iflytek.autofly.cur.m.status;

import java.util.ArrayList;
import java.util.List;

public class MatchWordInfo {
    public List<String> mMatchWords = new ArrayList<>(0);
}
