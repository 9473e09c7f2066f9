/*
 * Keeps the AI-recommendation dislike records in the ai_filters table of the database opened by
 * DbHelper, using AiFilterColumns to turn tracks into rows and back. Each method opens the
 * database on its call. insertRecord stamps a row with the current time, isExist and getCount go
 * through queryRecordCount, and queryAllRecord returns tracks in descending Date order.
 * deleteLastRecord removes the row that sorts last in that order, and AIFilterFunction combines
 * these calls to cap the table's size.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.ai;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.mediastore.MediaStore;
import com.iflytek.autofly.mediagroup.model.mediastore.db.DbHelper;

import java.util.ArrayList;

class AIDBManager {

    private static final String TAG = "AIDBManager";
    private DbHelper dbHelper;


    public AIDBManager(Context context) {
        this.dbHelper = new DbHelper(context);
    }


    /**
     *  删除最后一条记录
     */
    public void deleteLastRecord() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String id="";
        // Sorted by Date descending, so moveToLast below lands on the row with the smallest Date,
        // which callers treat as the oldest record.
        Cursor c = db.rawQuery("select * from ai_filters order by Date desc", null);
        if (c != null) {
            if(c.moveToLast())
            {
                // That row's TargetId becomes the delete key, so every row sharing it is removed,
                // not just one.
                id = c.getString(c.getColumnIndex(AiFilterColumns.AI_ID));
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.i(TAG, "deleteLastRecord: id"+id);
            // With an empty table id stays empty and nothing is deleted.
            if(!TextUtils.isEmpty(id))
            {
                db.delete(MediaStore.SHEET_AI_FILTERS, "TargetId=?", new String[]{id});
            }
        }
    }

    /**
     * 返回记录总数
     */
    public long getCount()
    {
        long count= queryRecordCount("select count(*) from "+ MediaStore.SHEET_AI_FILTERS,null);
        Log.i(TAG, "getCount: Count"+count);
        return count;
    }



    /**
     * 插入一条记录
     */
    public boolean insertRecord(AIChannelRecommendTrack track) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        AiFilterColumns.createContentValues(values, track);
        long id = db.insert(MediaStore.SHEET_AI_FILTERS, null, values);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, which fails this check
        // and gives false.
        if (id > 0) {
            Log.i(TAG, "insertRecord: Success"+id);
            return true;
        }
        Log.i(TAG, "insertRecord: Fail"+id);
        return false;
    }

    /**
     * 判断是否存在
     */
    public boolean isExist(String id) {
        // The id is bound as a selection argument instead of being concatenated into the SQL.
        long count = queryRecordCount("select count(*) from " + MediaStore.SHEET_AI_FILTERS + " where TargetId=?", new String[]{id});
        Log.i(TAG, "isExist: Count"+count);
        if (count > 0) {
            return true;
        }
        return false;
    }


    /**
     * 查询全部记录
     */
    public ArrayList<AIChannelRecommendTrack> queryAllRecord() {
        return queryAllRecord("select * from " + MediaStore.SHEET_AI_FILTERS + " order by Date desc", null);
    }

    /**
     * 根据sql和参数查询记录
     */
    private ArrayList<AIChannelRecommendTrack> queryAllRecord(String sql, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<AIChannelRecommendTrack> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, selectionArgs);
        if (c != null) {
            if(c.moveToFirst())
            {
            // Each row is converted by AiFilterColumns.getMeta; no rows give an empty list, and
            // the method never returns null.
            do {
                AIChannelRecommendTrack ic = AiFilterColumns.getMeta(c);
                list.add(ic);
            } while (c.moveToNext());}
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * 查询记录数
     */
    private long queryRecordCount(String sql, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(sql, selectionArgs);
        try {
            if (c.moveToFirst()) {
                // Reads the first column of the first row, which for the count(*) queries used
                // here is the count; no row gives 0.
                return c.getLong(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return 0;
    }

}
