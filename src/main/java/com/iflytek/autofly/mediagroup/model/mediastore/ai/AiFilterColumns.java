/*
 * Defines the ai_filters column names and table body, and maps between AIChannelRecommendTrack and
 * a row. createContentValues fills the values for an insert, and getMeta reads a track back from a
 * cursor positioned on a row.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.ai;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;

public class AiFilterColumns implements BaseColumns {


    /** 标题 */
    public static final String AI_TITLE = "Title";
    /** id */
    public static final String AI_ID = "TargetId";

    /**播放地址*/
    public static final String AI_PLAY_URL = "PlayUrl";
    /** 记录时间 Long */
    public static final String AI_DATE = "Date";



    /** AI推荐模式 不喜欢 id存储表 */
    public static final String _CREATE_AI_FILTER_TB = AI_ID + " TEXT, "
            + AI_TITLE + " TEXT,"
            + AI_PLAY_URL + " TEXT, "
            + AI_DATE + " TEXT ";

    /**
     * Date receives the insert time in milliseconds, which the descending Date sorts use for
     * recency, and PlayUrl is left out of the row when empty.
     */
    public static void createContentValues(ContentValues values, AIChannelRecommendTrack track) {
        values.put(AI_ID, track.getId());
        values.put(AI_TITLE, track.getTitle());
        if(!TextUtils.isEmpty(track.getPlayUrl()))
        {
            values.put(AI_PLAY_URL, track.getPlayUrl());
        }

        values.put(AI_DATE, System.currentTimeMillis());
    }

    /**
     * Columns are looked up by name, so the cursor must include all four columns, as the select *
     * queries do; Date is read back as a long for setUpdateTime.
     */
    public static AIChannelRecommendTrack getMeta(Cursor cursor) {
        AIChannelRecommendTrack track = new AIChannelRecommendTrack();
        track.setTitle(cursor.getString(cursor.getColumnIndex(AI_TITLE)));
        track.setId(cursor.getString(cursor.getColumnIndex(AI_ID)));
        track.setPlayUrl(cursor.getString(cursor.getColumnIndex(AI_PLAY_URL)));
        track.setUpdateTime(cursor.getLong(cursor.getColumnIndex(AI_DATE)));
        return track;
    }

}
