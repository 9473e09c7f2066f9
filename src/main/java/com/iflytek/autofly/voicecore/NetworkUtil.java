/*
 * Answers network questions with static methods that share no state. isConnect asks
 * ConnectivityManager whether the active network is connected, while currentNetIsAvailable runs a
 * shell ping to test actual reachability. getNetType and getNetSubType turn a NetworkInfo that the
 * caller obtains into short string labels. The exceptions these methods catch become false or
 * "none" rather than reaching the caller.
 */
package com.iflytek.autofly.voicecore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.util.log.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkUtil {
    private static final String tag = "NetworkUtil";
    /**
     * These lowercase labels are what getNetType returns. The WAP and NET labels also serve as the
     * prefixes it matches against the lowercased extra info.
     */
    public static final String NET_UNIWAP = "uniwap";
    public static final String NET_CMWAP = "cmwap";
    public static final String NET_CTWAP = "ctwap";
    public static final String NET_CTNET = "ctnet";
    public static final String NET_WIFI = "wifi";
    public static final String NET_UNKNOWN = "none";

    public NetworkUtil() {
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * service, no active network or any exception gives false.
     */
    public static boolean isConnect(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(manager == null) {
                return false;
            } else {
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info == null?false:(info.isConnected()?true:false);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs a shell ping to a fixed public host with -c 3 and -w 100 and returns true only when
     * ping exits with status 0. It blocks the calling thread until ping ends, so it should stay
     * off the main thread.
     */
    public static boolean currentNetIsAvailable() {
        String result = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + "www.baidu.com");
            InputStream is = p.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();

            String line;
            // The output is drained before waitFor so the child cannot stall on a full pipe. The
            // text is only logged and never parsed.
            while((line = br.readLine()) != null) {
                sb.append(line);
            }

            Logging.d(tag, "result content : " + sb.toString());
            if(p.waitFor() == 0) {
                result = "success";
                return true;
            }
            result = "failed";
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            if(p != null) {
                // destroy also closes the process's input, output and error streams.
                p.destroy();
            }
            Logging.d(tag, "result = " + result);
        }
        return false;
    }

    /**
     * Non-WiFi types map by extra-info prefix: 3gwap or uniwap give uniwap, then cmwap, ctwap and
     * ctnet are checked in that order. Any other extra info is returned lowercased as it is. A
     * null extra info throws on toLowerCase and ends as none.
     */
    public static String getNetType(NetworkInfo networkInfo) {
        if(networkInfo == null) {
            return NET_UNKNOWN;
        } else {
            try {
                // WiFi is decided by type alone, before extra info is read, so a WiFi network with
                // null extra info still gives wifi.
                if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NET_WIFI;
                } else {
                    String extraInfo = networkInfo.getExtraInfo().toLowerCase();
                    if(TextUtils.isEmpty(extraInfo)) {
                        return NET_UNKNOWN;
                    } else if(!extraInfo.startsWith("3gwap") && !extraInfo.startsWith(NET_UNIWAP)) {
                        // For example, extra info "CMWAP:GSM" lowercases to "cmwap:gsm" and
                        // returns cmwap, while "cmnet" matches no prefix and comes back as
                        // "cmnet".
                        return extraInfo.startsWith(NET_CMWAP)?NET_CMWAP:(extraInfo.startsWith(NET_CTWAP)?NET_CTWAP:(extraInfo.startsWith(NET_CTNET)?NET_CTNET:extraInfo));
                    } else {
                        return NET_UNIWAP;
                    }
                }
            } catch (Exception e) {
                Log.d(tag, e.toString());
                return NET_UNKNOWN;
            }
        }
    }

    /**
     * Returns the subtype name and subtype code joined by a semicolon, so LTE gives "LTE;13".
     * WiFi, null info and exceptions all give "none". A null subtype name is concatenated as the
     * text "null".
     */
    public static String getNetSubType(NetworkInfo networkInfo) {
        if(networkInfo == null) {
            return "none";
        } else {
            try {
                if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "none";
                } else {
                    String subType = "";
                    subType = subType + networkInfo.getSubtypeName();
                    subType = subType + ";";
                    subType = subType + networkInfo.getSubtype();
                    return subType;
                }
            } catch (Exception e) {
                Log.d(tag, e.toString());
                return "none";
            }
        }
    }
}
