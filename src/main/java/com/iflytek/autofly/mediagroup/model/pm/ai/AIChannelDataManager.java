/*
 * Keeps the AI channel favourites in an in-memory list, tells one registered listener when a track
 * is collected or un-collected, and hands out an increasing song index saved in shared
 * preferences. It also wraps the remote channel requests as Observables and reads system
 * properties by reflection. The favourites list and the listener belong to the lazily created
 * single instance, so every caller of getInstance() shares them. collectOrCancel() is the entry
 * point for toggling; it does nothing unless a listener has been registered first.
 */
package com.iflytek.autofly.mediagroup.model.pm.ai;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.http.AIChannelColumnEntity;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendEntity;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRemoteRepository;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;

import io.reactivex.Observable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * AI电台专用数据管理类
 */
public class AIChannelDataManager {

    private static final String TAG = "AIChannelDataManager";
    /**
     * Only collectAudio() adds to this list and only cancelCollectAudio() removes from it; it is
     * never written to storage here, so it starts empty each time the instance is created.
     */
    private List<AIChannelRecommendTrack> mAIChannelRecTrackList = new ArrayList<>();
    private static AIChannelDataManager mInstance;
    private CollectStateListener mCollectStateListener;
    /**
     * Shared-preferences key for the counter read and advanced by getCurrentPlaySongIndex().
     */
    private static final String SONG_INDEX = "SONG_INDEX";

    /**
     * Creates the instance on the first call and returns that same object afterwards; there is no
     * locking around the null check.
     */
    public static AIChannelDataManager getInstance() {
        if (mInstance == null) {
            mInstance = new AIChannelDataManager();
        }

        return mInstance;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(key, def) through reflection. An empty or
     * null key returns def without a lookup, but any reflection failure is logged and returns null
     * rather than def, so callers must handle null.
     */
    public static String getProp(String key, String def) {
        if (TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertyClazz.getDeclaredMethod("get", new Class[]{String.class, String.class});
            return (String) getMethod.invoke(null, new Object[]{key, def});
        } catch (ClassNotFoundException ex) {
            Log.e(TAG, "class not found", ex);
            return null;
        } catch (InvocationTargetException ex) {
            Log.e(TAG, "invocation exception", ex);
            return null;
        } catch (NoSuchMethodException ex) {
            Log.e(TAG, "no such mothod exception", ex);
            return null;
        } catch (IllegalAccessException ex) {
            Log.e(TAG, "Illegal access exception", ex);
            return null;
        }
    }

    public interface CollectStateListener {
        void onCollect(boolean collect);
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one, and passing null turns off
     * both the callbacks and collectOrCancel().
     */
    public void registerCollectStateListener(CollectStateListener listener) {
        mCollectStateListener = listener;
    }

    /**
     * 取消收藏
     */
    public void cancelCollectAudio(AIChannelRecommendTrack track) {
        // Removes every entry whose id matches the track's id, ignoring case, and fires
        // onCollect(false) once per removed entry. If no entry matches, or the list is empty, no
        // callback fires.
        int size = mAIChannelRecTrackList.size();
        if (size == 0) return;
        Iterator<AIChannelRecommendTrack> iterator = mAIChannelRecTrackList.iterator();
        while (iterator.hasNext()) {
            AIChannelRecommendTrack next = iterator.next();
            if (next.getId().equalsIgnoreCase(track.getId())) {
                iterator.remove();
                if(mCollectStateListener != null) {
                    mCollectStateListener.onCollect(false);
                }
            }
        }
    }

    /**
     * 音频收藏
     */
    public void collectAudio(AIChannelRecommendTrack track) {
        // Appends without a duplicate check, so a track collected twice is stored twice;
        // cancelCollectAudio() then removes both copies and calls back twice.
        mAIChannelRecTrackList.add(track);
        if(mCollectStateListener != null) {
            mCollectStateListener.onCollect(true);
        }
    }

    /**
     * 收藏/取消收藏
     */
    public boolean collectOrCancel(AIChannelRecommendTrack track, boolean selected) {
        // The return value reports whether a removal was done. For example, selected=true removes
        // the track and returns true, selected=false adds it and returns false, and with no
        // listener registered the list is left unchanged and false is returned.
        if (mCollectStateListener != null) {
            if (selected) {
                //当前是收藏状态，取消收藏
                cancelCollectAudio(track);
                return true;
            } else {
                //当前为普通状态，设置为收藏状态
                collectAudio(track);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取当前播放音频集合中的索引位置
     */
    public int getCurrentPlaySongIndex() {
        // The counter is advanced before it is returned, so on empty storage the first call gives
        // 1 and the next gives 2. The new value is saved on every call.
        int index = SharedPreferencesUtil.getInt(SONG_INDEX, 0);
        index++;
        SharedPreferencesUtil.putInt(SONG_INDEX, index);
        return index;
    }

    /**
     * 判断账号是否登录
     */
    public boolean isAccountLogin() {

        boolean accountLogin = ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin();
        Log.d(TAG, "isAccountLogin = " + accountLogin);
        return accountLogin;
    }

    /**
     * 是否收藏该音频
     * @return true,收藏，false,未收藏
     */
    public boolean isCollectAudio(AIChannelRecommendTrack track) {
        //用户未登录
        if (!isAccountLogin()) {
            // For a logged-out user, membership is a case-insensitive id match against the
            // in-memory favourites list.
            if (mAIChannelRecTrackList.size() == 0) return false;
            for (AIChannelRecommendTrack AIChannelRecTrack : mAIChannelRecTrackList) {
                if (AIChannelRecTrack.getId().equalsIgnoreCase(track.getId())) {
                    return true;
                }
            }
        } else {
            //用户已登录
            boolean login = ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin();
            if (login && isAccountLogin()) {
                ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin();
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the repository's Observable unchanged; the caller subscribes and handles the result,
     * and nothing is cached here.
     */
    public Observable<BaseResult<AIChannelColumnEntity>> loadChannelColumnContent() {
        return AIChannelRemoteRepository.getAIChannelColumnList();
    }

    public Observable<BaseResult<AIChannelRecommendEntity>> loadChannelRecommendContent() {
        return AIChannelRemoteRepository.getAIChannelRecommendList();
    }
}
