/*
 * Holds one timed lyric line and splits a raw LRC line into one row per leading time tag. Rows
 * compare by start time so the parser can sort them and derive durations.
 */
package com.iflytek.autofly.music.util.lyric;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一行歌词：开始时间（毫秒）、持续时间（毫秒）和文字
 */
public class LrcRow implements Comparable<LrcRow> {
    // [mm:ss], [mm:ss.xx] or [mm:ss.xxx]
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    private final int time;
    private final String content;
    /**
     * Duration in ms. It stays 0 until the parser sets it.
     */
    private int totalTime;

    public LrcRow(int time, String content) {
        this.time = time;
        this.content = content;
    }

    /**
     * 解析一行 LRC 文本，如 "[00:12.30][01:02.00]歌词"，每个时间标签得到一行；没有时间标签的行（如 [ti:..]）返回 null
     */
    public static List<LrcRow> createRows(String line) {
        if (line == null) {
            return null;
        }
        Matcher m = TIME.matcher(line);
        List<Integer> times = new ArrayList<>();
        int end = 0;
        // Only tags packed at the very start count. Each match must begin where the previous one
        // ended, so a tag after text or after a gap ends the scan.
        while (m.find() && m.start() == end) {
            int ms = 0;
            String frac = m.group(3);
            if (frac != null) {
                ms = Integer.parseInt(frac);
                // .3 is 300 ms, .30 is 300 ms, .300 is 300 ms
                for (int i = frac.length(); i < 3; i++) ms *= 10;
                // Digits beyond three are cut off, so .1234 gives 123 ms.
                for (int i = frac.length(); i > 3; i--) ms /= 10;
            }
            // Example: [01:02.50] gives (1 * 60 + 2) * 1000 + 500 = 62500 ms.
            times.add((Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 1000 + ms);
            end = m.end();
        }
        if (times.isEmpty()) {
            return null;
        }
        // Every tag on the line shares this text. [00:10][00:20]hi gives two rows reading hi, and
        // a line with only tags gives rows with empty text.
        String text = line.substring(end).trim();
        List<LrcRow> rows = new ArrayList<>(times.size());
        for (int t : times) {
            rows.add(new LrcRow(t, text));
        }
        return rows;
    }

    public int getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public int compareTo(LrcRow another) {
        return Integer.compare(time, another.time);
    }
}
