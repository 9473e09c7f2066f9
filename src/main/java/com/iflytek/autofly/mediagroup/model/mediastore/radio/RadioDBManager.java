/*
 * Runs SQL against the radio database for the helpers in this package, using one SQLiteDatabase
 * that the constructor opens from DbHelper and that every call reuses. queryRecentSQLite turns
 * each result row into a RadioInfo by column position. The two updateSQLite overloads run
 * statements that return no rows and report success as a boolean instead of throwing SQLException.
 * Callers must select the nine columns in RadioRecentColumns order, since nothing here checks
 * column names.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.radio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.db.DbHelper;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.ArrayList;

public class RadioDBManager {
    private SQLiteDatabase sqLiteDatabase;
    private DbHelper dbHelper;

    private final static String TAG = "RadioDBManager";

    public RadioDBManager(Context context)
    {
        dbHelper = new DbHelper(context);
        sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    /**
     * Reads columns 0 to 8 as strings into id, radioName, radioUrl, radioId, radioBpic, radioSpic,
     * hot, type and radioTag, so the query must select at least nine columns in that order. An
     * empty result gives an empty list, never null. args may be null when the SQL has no
     * placeholders.
     */
    public ArrayList<RadioInfo> queryRecentSQLite(String recentSQL, String[] args)
    {
        ArrayList<RadioInfo> recentInfos = new ArrayList<RadioInfo>();
        Cursor cursor = sqLiteDatabase.rawQuery(recentSQL, args);
        int columnCount = cursor.getColumnCount();
        LogUtil.D(TAG, "columnCount:" + columnCount);

        while (cursor.moveToNext())
        {
            RadioInfo recentInfo = new RadioInfo();

            String[] names = cursor.getColumnNames();
            LogUtil.D(TAG, "names.length:" + names.length);

            String id = cursor.getString(0);
            String radioName = cursor.getString(1);
            String radioUrl = cursor.getString(2);
            String radioId = cursor.getString(3);
            String radioBpic = cursor.getString(4);
            String radioSpic = cursor.getString(5);
            String hot = cursor.getString(6);
            String type = cursor.getString(7);
            String radioTag = cursor.getString(8);
            recentInfo.setId(id);
            recentInfo.setRadioName(radioName);
            recentInfo.setRadioUrl(radioUrl);
            recentInfo.setRadioId(radioId);
            recentInfo.setRadioBpic(radioBpic);
            recentInfo.setRadioSpic(radioSpic);
            recentInfo.setHot(hot);
            recentInfo.setType(type);
            recentInfo.setRadioTag(radioTag);

            recentInfos.add(recentInfo);
        }
        // The cursor is closed only after every row has been read; an exception from close is
        // printed and the rows already collected are still returned.
        try
        {
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return recentInfos;
    }

    /**
     * Returns true when execSQL completes and false when it throws SQLException; other exceptions
     * propagate. A statement that matches no rows, such as a delete on an empty table, still
     * counts as success.
     */
    public boolean updateSQLite(String updateSQL)
    {
        boolean isSuccess = false;
        try
        {
            sqLiteDatabase.execSQL(updateSQL);
            isSuccess = true;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            isSuccess = false;
        }
        LogUtil.D(TAG, "updateSQLite :" + updateSQL + "。" + isSuccess);
        return isSuccess;
    }

    /**
     * Placeholders in updateSQL are filled from bindArgs in order, so values such as radio names
     * need no quoting; on failure the exception message is logged as well.
     */
    public boolean updateSQLite(String updateSQL, Object[] bindArgs)
    {
        boolean isSuccess = false;
        try
        {
            sqLiteDatabase.execSQL(updateSQL, bindArgs);
            isSuccess = true;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            LogUtil.D(TAG, e.getMessage());
            isSuccess = false;
        }
        LogUtil.D(TAG, "updateSQLite :" + updateSQL + "。" + isSuccess);
        return isSuccess;
    }
}
