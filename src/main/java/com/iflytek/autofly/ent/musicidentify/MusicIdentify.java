/*
 * Identifies music by streaming PCM audio to a remote HTTP recognition service within a
 * server-side session. createSession opens the session and stores the returned session id.
 * identify then posts one audio chunk per call, optionally downsampled to 8 kHz, until the service
 * answers with a non-empty JSON body, which parseResponse turns into a single track.
 * destroySession ends the session. The calls share the session id, the count of bytes sent, the
 * last result and the resample and inited flags, so the expected order is setResample,
 * createSession, repeated identify calls, getIdentifyResult and finally destroySession.
 */
package com.iflytek.autofly.ent.musicidentify;

import androidx.annotation.IntDef;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.IdentifyResult;
import com.iflytek.libissreample.libissresample;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicIdentify {
    private static final String TAG = "MusicIdentify";
    /**
     * Charset used both when hashing the cookie and when decoding the response body of identify.
     */
    private static final String CHAR_SET = "utf-8";

    /**
     * URL 组成部分
     * 协议即头部
     */
    private static final String URL_HEAD = "http://";
    /**
     * 基地址
     */
    private static final String URL_BASE = "www.musicd.cc:80";
    /**
     * 创建实例的地址
     */
    private static final String CREATE_SESSION_URL = URL_HEAD + URL_BASE + "/ias/createinst";
    /**
     * 终止实例
     */
    private static final String DESTROY_SESSION_URL = URL_HEAD + URL_BASE + "/ias/destroyinst";
    /**
     * 发送音频数据
     */
    private static final String SEND_DATA_URL = URL_HEAD + URL_BASE + "/ias/savefile";

    /**
     * 协议版本
     */
    private static final String VERSION = "1.0";

    /**
     * 音频数据类型：原声
     */
    private static final String SOUND_TRACK_AUDIO_TYPE = "soundtrack";
    /**
     * 结果返回方式：JSON
     */
    private static final String RETURN_FORMAT = "json";
    /**
     * 应用类型
     */
    private static final String CHANNEL = "chezai";
    /**
     * 识别请求返回码：成功
     */
    private static final String IDENTIFY_RETURN_CODE_SUCCESS = "0";
    /**
     * 请求时间格式
     */
    private static final String TIME_FORMAT = "yyyy.MM.dd HH:mm:ss";

    /**
     * The app id is sent as the appid header, and both values are hashed into the cookie together
     * with the request time.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * AUDIO_DATA_STATUS_FIRST:第一片音频
     * AUDIO_DATA_STATUS_MIDDLE:中间音频数据
     * AUDIO_DATA_STATUS_LAST:最后一片音频
     */
    private static final String AUDIO_DATA_STATUS_FIRST = "1";
    /**
     * Values for the status header: identify sends FIRST while totalSendDataLen is zero and MIDDLE
     * after that.
     */
    private static final String AUDIO_DATA_STATUS_MIDDLE = "2";
    private static final String AUDIO_DATA_STATUS_LAST = "4";

    /**
     * Connect and read timeouts in milliseconds, applied to every request.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 5000;

    /**
     * Internal codes. ERROR has the same value, -1, as IDENTIFY_ERROR, so when identify returns
     * ERROR, callers see IDENTIFY_ERROR. OK has the same value, 0, as IDENTIFING.
     */
    private static final int OK = 0;
    private static final int ERROR_NETWORK = -2;
    private static final int ERROR = -1;


    public static final int IDENTIFING = 0;
    public static final int IDENTIFY_SUCCESS = 1;
    public static final int IDENTIFY_ERROR = -1;

    /**
     * Lint restricts ints annotated with IdentifyReturnCode to these three public values.
     */
    @IntDef(value = {IDENTIFING, IDENTIFY_SUCCESS, IDENTIFY_ERROR})
    public @interface IdentifyReturnCode {
        
    }

    /**
     * Taken from the createSession response header and cleared by destroySession. identify sends
     * it with each chunk and compares it with the id the server echoes back.
     */
    private String sessionid = null;
    /**
     * Counts the bytes the server has accepted in this session. A value of zero marks the next
     * chunk as the first.
     */
    private int totalSendDataLen = 0;
    private IdentifyResult result = null;
    /**
     * When true, createSession declares 8k audio and identify downsamples each chunk. The flags
     * are volatile so that a value written on another thread is seen by the request path.
     */
    private volatile boolean resample = false;
    /**
     * Stays true from createSession until destroySession. While it is true, setResample is
     * ignored, so the declared content type always matches the audio being sent.
     */
    private volatile boolean inited = false;

    /**
     * 获取Cookie：APP_ID + 时间 + APP_KEY 的 MD5
     */
    private String getCookie(String currentTime) {
        // Hashes APP_ID + time + APP_KEY, where time is the same string sent in the time header.
        // Returns null if the hash throws a RuntimeException, and createSession then fails with
        // ERROR.
        String cookie = null;
        try {

            StringBuilder builder = new StringBuilder();
            builder.append(APP_ID);
            builder.append(currentTime);
            builder.append(APP_KEY);
            cookie = Md5Util.md5Encode(builder.toString(), CHAR_SET, 32);
        } catch (RuntimeException e) {
            Log.e(TAG, "getCookie: ", e);
        }
        return cookie;
    }

    /**
     * 解析识别结果 JSON
     */
    private IdentifyResult parseResponse(String response) {
        // Walks tracks_grouped.track_name_group[i].tracks[j]. The first track whose is_base is 0
        // is returned with name, first artist, id and begin time. Otherwise the first track seen
        // supplies only the name and first artist. Example: [[A(is_base 1), B(is_base 0)]] gives B
        // in full, while [[A(1)], [C(1)]] gives only A's name and artist. The method returns null
        // when there are no tracks at all.
        IdentifyResult result = null;
        try {
            JSONObject object = new JSONObject(response);
            JSONObject tracksGrouped = object.getJSONObject("tracks_grouped");
            JSONArray trackNameGroup = tracksGrouped.getJSONArray("track_name_group");
            String trackName = null;
            String artists = null;
            // 遍历数组，tracks_grouped
            for (int i = 0; i < trackNameGroup.length(); i++) {
                JSONObject track_name_group = trackNameGroup.getJSONObject(i);
                JSONArray tracks = track_name_group.getJSONArray("tracks");
                // 遍历数组，track_name_group
                for (int j = 0; j < tracks.length(); j++) {
                    JSONObject track = tracks.getJSONObject(j);
                    // A missing key here or in any getString below throws a JSONException, and the
                    // whole parse then returns null rather than a partial result.
                    int isBase = track.getInt("is_base");
                    if (isBase == 0) {
                        // is_base 为 0 时直接作为结果返回
                        result = new IdentifyResult();
                        result.setTrackName(track.getString("track_name"));
                        JSONArray artistsJSONArray = track.getJSONArray("artists");
                        // Only the first artist is kept. An empty artists array throws, so the
                        // method returns null.
                        JSONObject artistsJSONObject = artistsJSONArray.getJSONObject(0);
                        result.setArtists(artistsJSONObject.getString("artist-name"));
                        result.setTrackId(track.getString("track_id"));
                        result.setBeginTime(track.getString("begin_time"));
                        return result;
                    }
                    // 如果主关键词未命中，就选择第一条作为结果
                    if (null == trackName) {
                        trackName = track.getString("track_name");
                        JSONArray artistsJSONArray = track.getJSONArray("artists");
                        JSONObject artistsJSONObject = artistsJSONArray.getJSONObject(0);
                        artists = artistsJSONObject.getString("artist-name");
                    }
                }
            }
            if (null != trackName) {
                result = new IdentifyResult();
                result.setTrackName(trackName);
                result.setArtists(artists);
            }
            return result;
        } catch (JSONException e) {
            Log.e(TAG, "parseResponse: ", e);
            return null;
        }
    }

    public int createSession() {
        // Both fields are set before any network work, so setResample stays locked and the old
        // result stays cleared even if creation fails.
        inited = true;
        result = null;
        Log.d(TAG, "createSession() called");
        int ret = ERROR_NETWORK;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(CREATE_SESSION_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestProperty("Host", URL_BASE);
            connection.setRequestProperty("version", VERSION);

            // The declared rate must match what identify sends: the raw 16k chunks, or the 8k
            // output of the resampler.
            if (!resample) {

                connection.setRequestProperty("content-type",
                        "audio/16k16bit-pcm");
            } else {
                connection.setRequestProperty("content-type",
                        "audio/8k16bit-pcm");
            }

            connection.setRequestProperty("audio-type", SOUND_TRACK_AUDIO_TYPE);
            JSONObject setParams = new JSONObject();
            setParams.put("return-type", RETURN_FORMAT);
            // Sends {"return-type":"json"} so that recognition results come back as JSON, which
            // parseResponse expects.
            connection.setRequestProperty("set-params", setParams.toString()); // 返回消息格式
            connection.setRequestProperty("appid", APP_ID);
            connection.setRequestProperty("channel", CHANNEL);
            // The time is formatted once and reused for both the header and the cookie, so the two
            // values always agree.
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
            Date date = new Date();
            String currentTime = sdf.format(date);
            connection.setRequestProperty("time", currentTime);

            String cookie = getCookie(currentTime);
            if (cookie != null) {
                connection.setRequestProperty("cookie", cookie);
            } else {
                Log.e(TAG, "cookie is null");
                return ERROR;
            }

            connection.connect();
            Log.d(TAG, "request: " + connection.toString());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "response error: " + connection.getResponseMessage());
                return ERROR;
            }

            // An HTTP 200 alone is not success; the service also reports its own code in the
            // retcode header, and it must be "0".
            String retcode = connection.getHeaderField("retcode");
            if (!TextUtils.equals(retcode, IDENTIFY_RETURN_CODE_SUCCESS)) {
                Log.e(TAG, "response retcode: " + retcode);
                return ERROR;
            }

            this.sessionid = connection.getHeaderField("sessionid");
            Log.d(TAG, "createSession session id: " + sessionid);
            ret = OK;

            // Resetting the counter makes the next identify call send its chunk with the FIRST
            // status.
            this.totalSendDataLen = 0;
        } catch (MalformedURLException | JSONException e) {
            Log.w(TAG, "createSession: ", e);
            ret = ERROR;
        } catch (IOException e) {
            Log.w(TAG, "createSession: ", e);
            ret = ERROR_NETWORK;
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
        return ret;
    }

    public int destroySession() {
        Log.d(TAG, "destroySession");
        // inited is cleared first, so setResample works again even when the destroy request fails.
        inited = false;
        // If no session was created, there is nothing to end on the server, and the method returns
        // OK without a request.
        if (null == sessionid) {
            return OK;
        }

        int ret = ERROR;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(DESTROY_SESSION_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestProperty("Host", URL_BASE);
            connection.setRequestProperty("sessionid", sessionid);

            connection.connect();
            Log.d(TAG, "request: " + connection.toString());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "response error: " + connection.getResponseMessage());
                return ERROR;
            }

            String retcode = connection.getHeaderField("retcode");
            if (!TextUtils.equals(retcode, IDENTIFY_RETURN_CODE_SUCCESS)) {
                Log.e(TAG, "response retcode: " + retcode);
                return ERROR;
            }
            ret = OK;

        } catch (MalformedURLException e) {
            Log.e(TAG, "destroySession MalformedURLException: ", e);
            ret = ERROR;
        } catch (IOException e) {
            Log.e(TAG, "destroySession IOException: ", e);
            ret = ERROR_NETWORK;
        } finally {
            if (null != connection) {
                connection.disconnect();
            }

            // This runs in finally, so the local session state is reset whether the request
            // succeeded, was rejected or threw. A later createSession therefore always starts
            // clean.
            totalSendDataLen = 0;
            sessionid = null;
        }
        return ret;
    }

    /**
     * Holds the parse of the last non-empty identify response. It is null before that response,
     * after a new session or identify call, or when parsing failed.
     */
    public IdentifyResult getIdentifyResult() {
        return result;
    }

    @IdentifyReturnCode
    public int identify(byte[] bytes, int length, int offset) {

        Log.d(TAG, "identify() called with: bytes = [" + bytes
                + "], length = [" + length + "], offset = ["
                + offset + "]");
        result = null;
        int ret = IDENTIFING;
        // Rejects a slice outside the array. For example, with a 3200-byte array and offset 1600,
        // a length of 1600 passes but 1601 fails.
        if (bytes == null || offset < 0 || length <= 0 || offset + length > bytes.length) {
            Log.e(TAG, "data is null");
            return ERROR;
        }
        HttpURLConnection connection = null;
        // Output buffer for the resampler, sized to half of the whole array rather than half of
        // the slice.
        byte[] data = new byte[bytes.length / 2];
        try {
            URL url = new URL(SEND_DATA_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            connection.setRequestProperty("Host", URL_BASE);
            connection.setRequestProperty("sessionid", sessionid);

            String status;
            // 第一片音频
            if (totalSendDataLen == 0) {
                status = AUDIO_DATA_STATUS_FIRST;
            } else {
                status = AUDIO_DATA_STATUS_MIDDLE;
            }

            connection.setRequestProperty("status", status);

            connection.connect();
            Log.d(TAG, "request: " + connection.toString());
            if (!this.resample) {
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(bytes, offset, length);
                outputStream.flush();
                outputStream.close();
            } else {
                // 16k 重采样为 8k 后发送
                byte[] input = Arrays.copyOfRange(bytes, offset, offset + length);
                int outputSize = libissresample.convert(input, data, 16000, 8000, length / 2, 0);
                if (outputSize > 0) {
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(data, 0, length / 2);
                    outputStream.flush();
                    outputStream.close();
                }
            }


            // The response code is read only after the body has been written, which completes the
            // POST.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "response error: " + connection.getResponseMessage());
            } else {
                String retcode = connection.getHeaderField("retcode");
                if (!TextUtils.equals(retcode, IDENTIFY_RETURN_CODE_SUCCESS)) {
                    Log.e(TAG, "response retcode: " + retcode);
                } else {
                    // 在本次识别过程中，做新发起请求时需要的sessionid与创建实例时的sessionid一致。
                    // 当发送音频数据时，如果返回结果中的sessionid与创建实例时的sessionid不同，则该轮识别的音频没有被识别引擎记录。
                    String sessionId = connection.getHeaderField("sessionid");
                    // If the server echoes a different or missing session id, the chunk counts as
                    // unrecorded and the call falls through to ERROR.
                    if (sessionId != null && sessionId.equals(sessionid)) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(
                                inputStream, CHAR_SET));
                        String inputLine;
                        StringBuilder response = new StringBuilder();
                        while ((inputLine = reader.readLine()) != null) {
                            response.append(inputLine);
                        }

                        reader.close();
                        inputStream.close();
                        // A non-empty body is the final answer. The method returns
                        // IDENTIFY_SUCCESS even if parseResponse yields null, so callers must
                        // null-check getIdentifyResult.
                        if (!TextUtils.isEmpty(response.toString())) {
                            Log.d(TAG, "response: " + response.toString());
                            this.result = parseResponse(response.toString());
                            return IDENTIFY_SUCCESS;
                        }
                        // 未被识别完成
                        totalSendDataLen += length;
                        return IDENTIFING;
                    } else {
                        Log.e(TAG, "sessionid error: " + sessionId);
                    }
                }
            }

            // Reached after a non-200 response, a bad retcode or a session id mismatch; none of
            // these change totalSendDataLen.
            return ERROR;
        } catch (MalformedURLException e) {
            Log.e(TAG, "identify MalformedURLException: ", e);
            ret = ERROR;
        } catch (IOException e) {
            // The session id is logged, when present, to link the I/O failure to its session.
            if (!TextUtils.isEmpty(sessionid)) {
                Log.e(TAG, "sessionid: " + sessionid);
            }
            Log.e(TAG, "identify IOException: ", e);
            return ERROR;
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }

        // Reached only after a MalformedURLException, where ret has already been set to ERROR.
        if (ret != OK) {
            Log.e(TAG, "send audio data failed!");
            return ERROR;
        }

        return ret;
    }


    /**
     * The call has no effect while a session is active, because the content type was fixed when
     * the session was created.
     */
    public void setResample(boolean resample) {
        if (!inited) {
            this.resample = resample;
        }
    }
}
