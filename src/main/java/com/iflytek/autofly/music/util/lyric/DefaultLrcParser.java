/*
 * Parses a whole LRC lyric text into LrcRow objects. Each line goes through LrcRow.createRows, the
 * rows are sorted by start time, and each row's duration is then taken from the next row's start.
 */
package com.iflytek.autofly.music.util.lyric;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LRC 歌词文本解析（与 libbuttom 的 BDefaultLrcParser 同样的规则，得到 LrcRow）
 */
public class DefaultLrcParser {
    /**
     * parseLrcRows uses only local variables, so one shared instance serves every caller.
     */
    private static final DefaultLrcParser INSTANCE = new DefaultLrcParser();

    private DefaultLrcParser() {
    }

    public static DefaultLrcParser getIstance() {
        return INSTANCE;
    }

    /**
     * 解析歌词文本；空文本返回 null。行按时间排序，每行持续到下一行开始，最后一行固定 5000ms
     */
    public List<LrcRow> parseLrcRows(String lrcRows) {
        if (TextUtils.isEmpty(lrcRows)) return null;
        List<LrcRow> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new StringReader(lrcRows))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // &apos; entities become apostrophes before parsing. Lines without a leading time
                // tag return null and add nothing.
                List<LrcRow> items = LrcRow.createRows(line.replace("&apos;", "'"));
                if (items != null) {
                    rows.addAll(items);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Collections.sort(rows);
        int n = rows.size();
        for (int i = 0; i < n - 1; i++) {
            // Example: rows at 12300 and 15000 ms give the first row 2700 ms. The sort keeps equal
            // times in input order, and the earlier of two equal times gets 0.
            rows.get(i).setTotalTime(rows.get(i + 1).getTime() - rows.get(i).getTime());
        }
        // Text in which no line has a time tag gives an empty list, not null.
        if (n > 0) rows.get(n - 1).setTotalTime(5000);
        return rows;
    }
}
