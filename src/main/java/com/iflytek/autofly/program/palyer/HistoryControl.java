/*
 * Keeps a persisted search history of at most ten entries, newest first, in a private
 * SharedPreferences file. Each entry's text is stored under the key "h" plus a slot number from 0
 * to 9. A separate "order" key holds the slot numbers joined by dashes, newest first, for example
 * "3-0-7". On construction the singleton rebuilds two parallel in-memory lists from that order
 * string. After that, saveHistroy and removeHistroy update the lists first and then write the
 * changed keys back with apply.
 */
package com.iflytek.autofly.program.palyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.MediaApplication;

import java.util.LinkedList;

public class HistoryControl {
    /**
     * Name of the private SharedPreferences file; the spelling is also the on-disk file name, so
     * changing it would lose stored history.
     */
    private final static String HISTORY_SHARED_PREFERENCES_NAME = "searhHistory";
    private final static String HISTORY_SHARED_PREFERENCES_PREFIX = "h";
    private final static String HISTORY_SHARED_PREFERENCES_ORDER = "order";
    /**
     * Capacity of the history and the exclusive upper bound of slot numbers, so slots run from 0
     * to 9.
     */
    private final static int HISTORY_NUM = 10;
    private static final String TAG = "HistoryControl";

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private volatile static HistoryControl mInstance;
    /**
     * Entry texts, newest first; index i always belongs to the slot at index i of hisOrderList, so
     * both lists must be changed together.
     */
    private final LinkedList<String> hisStrList = new LinkedList<>();
    /**
     * Slot numbers in the same order as hisStrList; each slot appears at most once.
     */
    private final LinkedList<Integer> hisOrderList = new LinkedList<>();
    private SharedPreferences histroySP = null;

    private HistoryControl() {
        initHistroy();
    }

    public static HistoryControl getInstance() {
        if (mInstance == null) {
            synchronized (HistoryControl.class) {
                if (mInstance == null) {
                    mInstance = new HistoryControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 将整理好的history缓存队列生成字符串，存储顺序
     */
    private String getOrderStrFromList() {
        // An empty list yields "", which initHistroy treats as having no history.
        if (hisOrderList.size() == 0) {
            return "";
        }
        StringBuilder valueStr = new StringBuilder(hisOrderList.get(0) + "");
        if (hisOrderList.size() == 1) {
            return valueStr.toString();
        }

        // Joins the slots with dashes, so [3, 0, 7] becomes "3-0-7".
        for (int i = 1; i < hisOrderList.size(); i++) {
            valueStr.append("-" + (hisOrderList.get(i)));
        }
        return valueStr.toString();
    }

    /**
     * 打开缓存文件，读取历史记录
     */
    private void initHistroy() {
        histroySP = MediaApplication.getContext().getSharedPreferences(HISTORY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (histroySP != null) {
            String orderstr = histroySP.getString(HISTORY_SHARED_PREFERENCES_ORDER, "");
            Log.d(TAG, "initHistroy orderstr=" + orderstr);
            if (TextUtils.isEmpty(orderstr)) {
                return;
            }
            String[] strArray = orderstr.split("-");
            for (int i = 0; i < strArray.length; i++) {
                // Slots of 10 or more and repeated slots are skipped, so a bad order string can't
                // exceed capacity or pair two texts with one slot.
                int order = Integer.parseInt(strArray[i]);
                if (order < HISTORY_NUM && !hisOrderList.contains(order)) {
                    Log.d(TAG, "initHistroy orderstr[" + i + "]=" + strArray[i]);
                    hisOrderList.add(order);
                    hisStrList.add(histroySP.getString(HISTORY_SHARED_PREFERENCES_PREFIX + (order), ""));
                }
            }
        }
    }

    public LinkedList<String> getHisStrList() {
        // Returns the internal list itself, so callers see later updates; changing it directly
        // would break its pairing with hisOrderList.
        return hisStrList;
    }

    public void removeHistroy(int index) {
        if (index < 0 || index >= hisStrList.size()) {
            return;
        }

        // The key is read before removal because afterwards the index would point at the next
        // entry's slot.
        String key = HISTORY_SHARED_PREFERENCES_PREFIX + hisOrderList.get(index);

        hisStrList.remove(index);
        hisOrderList.remove(index);

        histroySP.edit()
                .remove(key)
                .putString(HISTORY_SHARED_PREFERENCES_ORDER, getOrderStrFromList())
                .apply();
    }

    /**
     * 保存历史记录
     */
    public void saveHistroy(String history) {
        if (history == null || history.isEmpty()) {
            return;
        }

        // The first entry of an empty history always takes slot 0.
        if (hisOrderList.size() == 0) {
            hisOrderList.add(0);
            hisStrList.add(0, history);
            String orderStr = getOrderStrFromList();
            histroySP.edit()
                    .putString(HISTORY_SHARED_PREFERENCES_ORDER, orderStr)
                    .putString(HISTORY_SHARED_PREFERENCES_PREFIX + hisOrderList.getFirst(), history)
                    .apply();
            Log.d(TAG, "saveHistroy exist orderStr=" + orderStr);
        } else {
            boolean exist = false;
            for (int i = 0; i < hisStrList.size(); i++) {
                // Matching ignores case; a repeated search only moves its slot to the front, so
                // only the order key needs rewriting.
                if (history.equalsIgnoreCase(hisStrList.get(i))) {
                    exist = true;
                    int order = hisOrderList.get(i);
                    hisOrderList.remove(i);
                    hisStrList.remove(i);
                    hisOrderList.addFirst(order);
                    hisStrList.addFirst(history);
                    String orderStr = getOrderStrFromList();
                    histroySP.edit()
                            .putString(HISTORY_SHARED_PREFERENCES_ORDER, orderStr)
                            .apply();
                    Log.d(TAG, "saveHistroy exist orderStr=" + orderStr);
                    break;
                }
            }

            if (!exist) {
                int key = 0;
                if (hisOrderList.size() < HISTORY_NUM) {
                    boolean find = false;
                    // Picks the lowest slot not in use: with slots [2, 0, 1] in use, slot 3 is
                    // chosen.
                    for (int i = 0; i < HISTORY_NUM; i++) {
                        find = false;
                        for (int j = 0; j < hisOrderList.size(); j++) {
                            if (i == hisOrderList.get(j)) {
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            key = i;
                            break;
                        }
                    }
                    hisOrderList.addFirst(key);
                    hisStrList.addFirst(history);

                } else {
                    //取出并移除倒数第一个元素
                    key = hisOrderList.getLast();
                    hisOrderList.removeLast();
                    hisStrList.removeLast();

                    hisOrderList.addFirst(key);
                    hisStrList.addFirst(history);
                }
                String orderStr = getOrderStrFromList();
                histroySP.edit()
                        .putString(HISTORY_SHARED_PREFERENCES_PREFIX + hisOrderList.getFirst(), history)
                        .putString(HISTORY_SHARED_PREFERENCES_ORDER, getOrderStrFromList())
                        .apply();
                Log.d(TAG, "saveHistroy not exist orderStr=" + orderStr);
            }
        }
    }

}
