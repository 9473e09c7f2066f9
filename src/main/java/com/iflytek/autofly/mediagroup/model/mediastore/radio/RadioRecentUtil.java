/*
 * Keeps two lists of RadioInfo rows in SQLite: a recently played list in radio_recent and a second
 * list in radio_history, both using the nine columns of RadioRecentColumns. Every statement is
 * built as a string and run through one RadioDBManager, which maps the rows and catches SQL
 * errors. Single inserts first look up the radioId and delete any rows that carry it, so a station
 * with a radioId appears once per table. The list form of insertHistory clears radio_history
 * first, so it replaces the whole table, and reads return every row with no ordering clause.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.radio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.db.DbHelper;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RadioRecentUtil {
    private DbHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;
    private RadioDBManager radioDBManager;
    private String table_recent = "radio_recent";//这个表用于记录用户最近播放的电台
    /**
     * Same column layout as radio_recent; insertHistory(List) replaces its whole content.
     */
    private String table_history = "radio_history";

    private final static String TAG = "RadioRecentUtil";

    public RadioRecentUtil(Context context) {
        radioDBManager = new RadioDBManager(context);
        dbHelper = new DbHelper(context);
        sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    /**
     * Appends one row to radio_recent with all nine fields bound as arguments, so null fields are
     * stored as SQL NULL and quotes in names need no escaping. It does no duplicate check of its
     * own, since insert does that first, and a failed statement is only logged by RadioDBManager.
     */
    private void insertRadio(RadioInfo radioInfo) {
        if (radioInfo == null) return;
        sqLiteDatabase = dbHelper.getWritableDatabase();
        String id = radioInfo.getId();
        String radioName = radioInfo.getRadioName();
        String radioUrl = radioInfo.getRadioUrl();
        String radioId = radioInfo.getRadioId();
        String radioBpic = radioInfo.getRadioBpic();
        String radioSpic = radioInfo.getRadioSpic();
        String hot = radioInfo.getHot();
        String type = radioInfo.getType();
        String radioTag = radioInfo.getRadioTag();

        StringBuilder insertRecentSQLBuilder = new StringBuilder();
        insertRecentSQLBuilder.append(" insert into ");
        insertRecentSQLBuilder.append(table_recent);
        insertRecentSQLBuilder.append(" ( ");
        insertRecentSQLBuilder.append(RadioRecentColumns.ID);
        insertRecentSQLBuilder.append(" , ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_NAME);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_URL);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_ID);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_BPIC);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_SPIC);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.HOT);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.TYPE);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_TAG);
        // Nine placeholders, one per column, filled from insertRecentArgs in the same order as the
        // column list above.
        insertRecentSQLBuilder.append(" ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?");
        insertRecentSQLBuilder.append(" )");

        String insertRecentSQL = insertRecentSQLBuilder.toString();
        Object[] insertRecentArgs = new Object[]{id, radioName, radioUrl, radioId, radioBpic, radioSpic, hot, type, radioTag};

        radioDBManager.updateSQLite(insertRecentSQL, insertRecentArgs);
    }

    /**
     * Identical to insertRadio except that the row goes to radio_history; the builder keeps its
     * recent-table variable name.
     */
    private void insertRadioHistory(RadioInfo radioInfo) {
        if (radioInfo == null) return;
        sqLiteDatabase = dbHelper.getWritableDatabase();
        String id = radioInfo.getId();
        String radioName = radioInfo.getRadioName();
        String radioUrl = radioInfo.getRadioUrl();
        String radioId = radioInfo.getRadioId();
        String radioBpic = radioInfo.getRadioBpic();
        String radioSpic = radioInfo.getRadioSpic();
        String hot = radioInfo.getHot();
        String type = radioInfo.getType();
        String radioTag = radioInfo.getRadioTag();

        StringBuilder insertRecentSQLBuilder = new StringBuilder();
        insertRecentSQLBuilder.append(" insert into ");
        insertRecentSQLBuilder.append(table_history);
        insertRecentSQLBuilder.append(" ( ");
        insertRecentSQLBuilder.append(RadioRecentColumns.ID);
        insertRecentSQLBuilder.append(" , ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_NAME);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_URL);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_ID);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_BPIC);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_SPIC);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.HOT);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.TYPE);
        insertRecentSQLBuilder.append(", ");
        insertRecentSQLBuilder.append(RadioRecentColumns.RADIO_TAG);
        insertRecentSQLBuilder.append(" ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?");
        insertRecentSQLBuilder.append(" )");

        String insertRecentSQL = insertRecentSQLBuilder.toString();
        Object[] insertRecentArgs = new Object[]{id, radioName, radioUrl, radioId, radioBpic, radioSpic, hot, type, radioTag};

        radioDBManager.updateSQLite(insertRecentSQL, insertRecentArgs);
    }

    /**
     * The always-true where clause makes the delete remove every row of radio_history. Returns
     * false only when the statement throws SQLException.
     */
    public boolean deleteHistory() {
        StringBuilder deleteHistorySQLBuilder = new StringBuilder();
        deleteHistorySQLBuilder.append("delete from ");
        deleteHistorySQLBuilder.append(table_history);
        deleteHistorySQLBuilder.append(" where 1=1");
        String deleteHistorySQL = deleteHistorySQLBuilder.toString();

        return radioDBManager.updateSQLite(deleteHistorySQL);
    }

    /**
     * Adds radioInfo to radio_recent, replacing any rows with the same radioId. Example: inserting
     * a station with radioId "a" into an empty table finds no match and inserts one row; inserting
     * it again finds that row, deletes it and writes the new values, leaving one row. Returns
     * false only for a null radioInfo, and true does not mean the insert succeeded.
     */
    public boolean insert(RadioInfo radioInfo) {
        if (radioInfo == null) return false;
        // delete old radio
        String radioId = radioInfo.getRadioId();
        StringBuilder selectRecentSQLBuilder = new StringBuilder();
        selectRecentSQLBuilder.append("select *");
        selectRecentSQLBuilder.append(" from ");
        selectRecentSQLBuilder.append(table_recent);
        selectRecentSQLBuilder.append(" where ");
        selectRecentSQLBuilder.append(RadioRecentColumns.RADIO_ID);
        selectRecentSQLBuilder.append(" = ?");
        String selectRecentSQL = selectRecentSQLBuilder.toString();
        // radioId is passed as a selection argument; Android's rawQuery does not accept null
        // selection arguments, so the lookup is skipped when radioId is unset.
        ArrayList<RadioInfo> radioInfos = radioId == null ? null : radioDBManager.queryRecentSQLite(selectRecentSQL, new String[]{radioId});
        // A null list means radioId was null, so nothing is deleted and a station without a
        // radioId is appended as a new row each time.
        if (radioInfos != null && radioInfos.size() != 0) {
            StringBuilder deleteRecentSQLBuilder = new StringBuilder();
            deleteRecentSQLBuilder.append("delete from ");
            deleteRecentSQLBuilder.append(table_recent);
            deleteRecentSQLBuilder.append(" where ");
            deleteRecentSQLBuilder.append(RadioRecentColumns.RADIO_ID);
            deleteRecentSQLBuilder.append(" = ?");
            String deleteRecentSQL = deleteRecentSQLBuilder.toString();

            // Deletes every matching row, not just the first one found, before the fresh copy is
            // written.
            radioDBManager.updateSQLite(deleteRecentSQL, new String[]{radioId});
            insertRadio(radioInfo);
        } else {
            insertRadio(radioInfo);
        }

        return true;
    }

    /**
     * Applies the same replace-by-radioId steps as insert to radio_history, with the same
     * null-radioId guard before the lookup.
     */
    public boolean insertHistory(RadioInfo radioInfo) {
        if (radioInfo == null) return false;
        // delete old radio
        String radioId = radioInfo.getRadioId();
        StringBuilder selectRecentSQLBuilder = new StringBuilder();
        selectRecentSQLBuilder.append("select *");
        selectRecentSQLBuilder.append(" from ");
        selectRecentSQLBuilder.append(table_history);
        selectRecentSQLBuilder.append(" where ");
        selectRecentSQLBuilder.append(RadioRecentColumns.RADIO_ID);
        selectRecentSQLBuilder.append(" = ?");
        String selectRecentSQL = selectRecentSQLBuilder.toString();
        ArrayList<RadioInfo> radioInfos = radioId == null ? null : radioDBManager.queryRecentSQLite(selectRecentSQL, new String[]{radioId});
        if (radioInfos != null && radioInfos.size() != 0) {
            StringBuilder deleteRecentSQLBuilder = new StringBuilder();
            deleteRecentSQLBuilder.append("delete from ");
            deleteRecentSQLBuilder.append(table_history);
            deleteRecentSQLBuilder.append(" where ");
            deleteRecentSQLBuilder.append(RadioRecentColumns.RADIO_ID);
            deleteRecentSQLBuilder.append(" = ?");
            String deleteRecentSQL = deleteRecentSQLBuilder.toString();

            radioDBManager.updateSQLite(deleteRecentSQL, new String[]{radioId});
            insertRadioHistory(radioInfo);
        } else {
            insertRadioHistory(radioInfo);
        }

        return true;
    }

    /**
     * Clears radio_history, then inserts each item in list order through insertHistory(RadioInfo),
     * which also removes earlier rows with the same radioId. A null list returns false and leaves
     * the table unchanged, an empty list just empties the table, and null items are skipped.
     */
    public boolean insertHistory(List<RadioInfo> datas) {
        LogUtil.D(TAG, "insertHistory");
        if (datas == null) return false;
        LogUtil.D(TAG, "insertHistory:" + datas.size());
        deleteHistory();
        for (RadioInfo recentInfo : datas) {
            insertHistory(recentInfo);
        }

        return true;
    }

    /**
     * Returns every radio_history row as mapped by RadioDBManager, or an empty list when the table
     * has none; with no order by clause, the row order is whatever SQLite returns.
     */
    public List<RadioInfo> queryHistoryList() {
        List<RadioInfo> recentInfos = null;
        StringBuilder selectSQLBuilder = new StringBuilder();
        selectSQLBuilder.append("select *");
        selectSQLBuilder.append(" from ");
        selectSQLBuilder.append(table_history);
        String selectSQL = selectSQLBuilder.toString();

        recentInfos = radioDBManager.queryRecentSQLite(selectSQL, null);
        return recentInfos;
    }

    /**
     * Same as queryHistoryList, but reads radio_recent.
     */
    public List<RadioInfo> queryRecentList() {
        List<RadioInfo> recentInfos = null;
        StringBuilder selectSQLBuilder = new StringBuilder();
        selectSQLBuilder.append("select *");
        selectSQLBuilder.append(" from ");
        selectSQLBuilder.append(table_recent);
        String selectSQL = selectSQLBuilder.toString();

        recentInfos = radioDBManager.queryRecentSQLite(selectSQL, null);
        return recentInfos;
    }
}
