/*
 * Parses lyric text into a time-sorted list of LrcRow objects, each with a display duration,
 * through a single shared instance. parseLrcFile reads a file into one string and passes it to
 * parseLrcRows, which splits it into rows, sorts them and fills in the durations. getNetIrcFile is
 * separate: it resolves a URL on a background thread and only logs the result.
 */
package com.iflytek.autofly.libbuttom.utils;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.music.util.lyric.LrcRow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BDefaultLrcParser {
  private static final BDefaultLrcParser INSTANCE = new BDefaultLrcParser();

  private BDefaultLrcParser() {
  }

  public static final BDefaultLrcParser getIstance() {
    return INSTANCE;
  }

  /**
   * 请求网络地址并记录最终的真实URL
   */

  public void getNetIrcFile(final String urlpath) {
    // Runs on a new thread and returns at once. getResponseCode sends the request, so getURL then
    // reflects any redirect followed. The result is only logged and never returned to the caller.
    new Thread(new Runnable() {
      @Override public void run() {
        HttpURLConnection httpurlConn = null;
        try {
          URL url = new URL(urlpath);
          httpurlConn = (HttpURLConnection) url.openConnection();
          httpurlConn.getResponseCode();
          String realUrl = httpurlConn.getURL().toString();
          Log.e("asd", "真实URL:" + realUrl);
        } catch (MalformedURLException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          if (httpurlConn != null) {
            httpurlConn.disconnect();
          }
        }
      }
    }).start();
  }

  // 读取文件
  public List<LrcRow> parseLrcFile(File file) {
    BufferedReader bufferedReader = null;
    try {
      // Uses the platform default charset. Lines are joined back with "\n", so parseLrcRows sees
      // the same line breaks. Returns null on any read or parse failure.
      bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
      StringBuilder stringBuilder = new StringBuilder();
      String line = null;
      while ((line = bufferedReader.readLine()) != null) {
        stringBuilder.append(line).append("\n");
      }
      return parseLrcRows(stringBuilder.toString());
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }

    return null;
  }

  // 解析歌词文本
  public List<LrcRow> parseLrcRows(String lrcRows) {
    // Null or empty text gives null. Text with no parsable rows gives an empty list instead.
    if (TextUtils.isEmpty(lrcRows)) return null;

    BufferedReader bufferedReader = new BufferedReader(new StringReader(lrcRows));
    String lrcRow = null;
    List<LrcRow> rows = new ArrayList<LrcRow>();
    List<LrcRow> items = null;
    try {
      while ((lrcRow = bufferedReader.readLine()) != null) {
        if (lrcRow.contains("&apos;")) {
          lrcRow = lrcRow.replaceAll("&apos;", "'");
        }
        // One source line may yield several rows, and each row keeps its own time, so the list is
        // sorted afterwards.
        items = LrcRow.createRows(lrcRow);
        if (items != null && items.size() > 0) {
          rows.addAll(items);
        }
      }
      Collections.sort(rows);

      /*
       * 计算每行的持续时间，最后一行固定5000ms
       */
      int N = rows.size();
      for (int i = 0; i < N - 1; i++) {
        // The duration is the gap to the next row's start time. For example, times 1000, 3500 and
        // 6000 give durations of 2500, 2500 and, for the last row, 5000.
        rows.get(i).setTotalTime(rows.get(i + 1).getTime() - rows.get(i).getTime());
      }
      // Guards the empty list, where N-1 is -1.
      if (N - 1 >= 0) rows.get(N - 1).setTotalTime(5000);
      return rows;
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      try {
        bufferedReader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
