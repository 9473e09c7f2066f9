/*
 * Holds the program albums of one user list and which list it is, given as one of the three
 * BUNDLE_TYPE strings.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.entity.ProgramAlbum;

import java.util.ArrayList;
import java.util.List;

public class ProgramUserInfo {
    public static final String BUNDLE_TYPE_SUB = "BUNDLE_TYPE_SUB";
    public static final String BUNDLE_TYPE_RECENT = "BUNDLE_TYPE_RECENT";
    public static final String BUNDLE_TYPE_BUY = "BUNDLE_TYPE_BUY";

    /**
     * Defaults to BUNDLE_TYPE_RECENT until other code sets it.
     */
    public String mType = BUNDLE_TYPE_RECENT;
    public boolean showEmpty = true;
    public List<ProgramAlbum> programAlbums = new ArrayList<>(0);
}
