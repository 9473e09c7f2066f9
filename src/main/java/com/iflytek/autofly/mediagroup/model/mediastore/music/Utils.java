/*
 * Builds and takes apart the path strings that name song sheets. Each path is a root such as
 * /online/rank followed by id:name segments, where '?' replaces an empty or null part. Every
 * builder forms its segments through StringUtilsJoin. The split helpers read the last segment back
 * by the position of its parts. getRoot maps an audio source to its root.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.music;

import android.text.TextUtils;

import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

import java.io.File;

public class Utils {
    public static final String INTENT_KEY_DIR = "dir";
    public static final String INTENT_KEY_DIR_IMG = "headImg";
    public static final String INTENT_KEY_DIR_NAME = "headName";
    public static final String PATH_NONE = "?";
    public static final String SHEET_BT_ROOT = "/bt";
    public static final String SHEET_CATEGORY_ROOT = "/online/category";
    public static final String SHEET_DAY_RECOMMEND_ROOT = "/online/day";
    public static final String SHEET_FAVOR_ROOT = "/online/favor";
    public static final String SHEET_NLP = "/online/nlp";
    public static final String SHEET_OFFICE_ROOT = "/online/office";
    public static final String SHEET_ONLINE_ROOT = "/online";
    public static final String SHEET_RANDOM_ROOT = "/online/random";
    public static final String SHEET_RANK_ROOT = "/online/rank";
    public static final String SHEET_RECENT_ROOT = "/online/recent";
    public static final String SHEET_SDCARD_ROOT = "/sdcard";
    public static final String SHEET_SEARCH = "/online/search";
    public static final String SHEET_TOP_ROOT = "/online/top";
    public static final String SHEET_USB_ROOT = "/storage";


    /**
     * The separator ':' has no special meaning in a regex, so this splits on each colon. A name
     * that contains a colon yields more than two parts.
     */
    public static String[] StringUtilSplit(String in) {
        return in.split(MediaColumns.separator);
    }

    /**
     * Takes the text after the last '/' and returns its second colon part. For example,
     * /online/office/12:Jazz gives 12:Jazz, then Jazz.
     */
    public static String StringUtilSplitByAlbumName(String in) {
        int position = in.lastIndexOf(File.separator);
        String string = "";
        if (position > 0) {
            string = in.substring(position + 1, in.length());
        }
        String[] stringArray = StringUtilSplit(string);
        return stringArray[1];
    }

    /**
     * Uses the same split as the album name but returns the first part, so /online/office/12:Jazz
     * gives 12.
     */
    public static String StringUtilSplitByDiss(String in) {
        int position = in.lastIndexOf(File.separator);
        String string = "";
        if (position > 0) {
            string = in.substring(position + 1, in.length());
        }
        String[] stringArray = StringUtilSplit(string);
        return stringArray[0];
    }

    /**
     * Replaces a null or empty part with '?', so a joined segment always has text on both sides of
     * the colon.
     */
    public static String StringUtils(String in) {
        if (in == null || in.length() == 0) {
            return PATH_NONE;
        }
        return in;
    }

    /**
     * Uses id as the parent path as given, with no root added. For example, the parent /online/day
     * and the diss 3, Mix give /online/day/3:Mix.
     */
    public static String StringUtilsDissPath(String id, MusicDiss diss) {
        final StringBuilder builder = new StringBuilder();
        builder.append(id).append(File.separator);
        builder.append(StringUtilsJoin(diss.getDissId(), diss.getDissName()));
        return builder.toString();
    }

    /**
     * Builds a category path: id 5 and type pop give /online/category/5:pop.
     */
    public static String StringUtilsDissPath(String id, String type) {
        final StringBuilder builder = new StringBuilder();
        builder.append(SHEET_CATEGORY_ROOT).append(File.separator);
        builder.append(StringUtilsJoin(id, type));
        return builder.toString();
    }

    /**
     * Adds one more id:name level for the diss to the category path, for example
     * /online/category/5:pop/9:Hits.
     */
    public static String StringUtilsDissPath(String id, String type, MusicDiss diss) {
        final StringBuilder builder = new StringBuilder();
        builder.append(StringUtilsDissPath(id, type));
        builder.append(File.separator);
        builder.append(StringUtilsJoin(diss.getDissId(), diss.getDissName()));
        return builder.toString();
    }

    /**
     * A song list of an AI tab: the category path of (categoryId, detailId) plus the diss, so
     * DataManager reads the diss id back from it as for any category list.
     */
    public static String StringUtilsTabDetailPath(String categoryId, String detailId, MusicDiss diss) {
        return StringUtilsDissPath(categoryId, detailId, diss);
    }

    public static String StringUtilsJoin(String a, String b) {
        final StringBuilder builder = new StringBuilder();
        builder.append(StringUtils(a));
        builder.append(MediaColumns.separator);
        builder.append(StringUtils(b));
        return builder.toString();
    }

    public static String StringUtilsOfficePath(MusicDiss diss) {
        final StringBuilder builder = new StringBuilder();
        builder.append(SHEET_OFFICE_ROOT).append(File.separator);
        builder.append(StringUtilsJoin(diss.getDissId(), diss.getDissName()));
        return builder.toString();
    }

    /**
     * Builds the same office path as the diss overload, but from a raw id and name.
     */
    public static String StringUtilsOfficePath(String id, String type) {
        final StringBuilder builder = new StringBuilder();
        builder.append(SHEET_OFFICE_ROOT).append(File.separator);
        builder.append(StringUtilsJoin(id, type));
        return builder.toString();
    }

    /**
     * Picks the category by its position in the type's category array, then builds the same path
     * as the overload that takes the bean.
     */
    public static String StringUtilsRankPath(MusicTypeEntity.TypeInfoBean type, int category) {
        MusicTypeEntity.CategoryBean bean = type.getCatagoryArray().get(category);
        final StringBuilder builder = new StringBuilder();
        builder.append(getRankPath(type));
        builder.append(File.separator);
        builder.append(StringUtilsJoin(bean.getCategoryId(), bean.getType()));
        return builder.toString();
    }

    public static String StringUtilsRankPath(MusicTypeEntity.TypeInfoBean type, MusicTypeEntity.CategoryBean category) {
        final StringBuilder builder = new StringBuilder();
        builder.append(getRankPath(type));
        builder.append(File.separator);
        builder.append(StringUtilsJoin(category.getCategoryId(), category.getType()));
        return builder.toString();
    }

    /**
     * Cuts off the last '/' segment, so /online/rank/a:b/1:c gives /online/rank/a:b. Null or empty
     * input gives an empty string.
     */
    public static String StringUtilsSubPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int positionEnd = path.lastIndexOf("/");
        return path.substring(0, positionEnd);
    }

    /**
     * Appends the type's name:type segment to the rank root. For example, name Hot and type 2 give
     * /online/rank/Hot:2.
     */
    public static String getRankPath(MusicTypeEntity.TypeInfoBean type) {
        final StringBuilder builder = new StringBuilder();
        builder.append(SHEET_RANK_ROOT).append(File.separator);
        builder.append(StringUtilsJoin(type.getName(), type.getType()));
        return builder.toString();
    }

    /**
     * Returns null for any source not listed in the switch, so callers get no root for it.
     */
    public static final String getRoot(AudioChannelManager.AudioSource channelId) {
        String root = null;
        switch (channelId) {
            case BT_MUSIC:
                root = SHEET_BT_ROOT;
                break;
            case USB_MUSIC:
                root = SHEET_USB_ROOT;
                break;
            case LOCAL_MUSIC:
                root = SHEET_SDCARD_ROOT;
                break;
            case ONLINE_MUSIC:
                root = SHEET_ONLINE_ROOT;
                break;
        }
        return root;
    }


}
