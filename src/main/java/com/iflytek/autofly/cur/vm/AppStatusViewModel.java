/*
 * Holds app-wide UI state in LiveData holders and lets lifecycle owners observe each: the
 * requested page, per-key fragment positions, the playback source code, search history, hot words,
 * match words and a loading flag. The constructor seeds every holder, so the other methods read
 * getValue() without null checks. Most of them change the held object in place and then postValue
 * it, so observers receive the same instance with new fields. Search history is saved to
 * SharedPreferences as JSON on each change and read back at construction. Hot and match words come
 * from zipping a music request with a program request and interleaving the results.
 */
package com.iflytek.autofly.cur.vm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.status.AppStatus;
import com.iflytek.autofly.cur.m.status.FragmentMapStatus;
import com.iflytek.autofly.cur.m.status.HotWordInfo;
import com.iflytek.autofly.cur.m.status.MatchWordInfo;
import com.iflytek.autofly.cur.m.status.SearchHistory;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.music.HotWords;
import com.iflytek.autofly.ent.repository.entity.music.MusicSuggestWords;
import com.iflytek.autofly.ent.repository.entity.program.HotwordEntity;
import com.iflytek.autofly.ent.repository.entity.program.SuggestWorkEntity;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AppStatusViewModel implements AudioChannelManager.OnAudioChannelChanged {

    /**
     * Key under which the history list is stored as a JSON string array; read by the constructor
     * and rewritten by addHistory and deleteHistory.
     */
    private static final String SP_SEARCH_HISTORY = "sp_search_history";
    private static final String SP_MEDIA_TYPE_KEY = "sp_media_type";

    /**
     * Caps the merged hot-word list and is also the count requested from each hot-word source.
     */
    private static final int MAX_HOT_SIZE = 10;
    /**
     * Caps the merged match-word list and is also the count passed to the program suggestion
     * request.
     */
    private static final int MAX_MATCH_SIZE = 10;
    /**
     * Once an insert takes the list past this many entries, addHistory drops the last one.
     */
    private static final int MAX_HISTORY_SIZE = 5;


    /**
     * Carries the page request (a class or a resource id, plus a bundle) and the
     * foreground/background state; one instance is changed and posted again each time.
     */
    private MutableLiveData<AppStatus> mAppStatus = new MutableLiveData<>();
    /**
     * Maps a string key to an Integer position; changeFragmentMapValue posts only when the stored
     * value changes.
     */
    private MutableLiveData<FragmentMapStatus> mFragmentStatus = new MutableLiveData<>();

    // 当前播放源
    private MutableLiveData<String> mSourceStatus = new MutableLiveData<>();
    // 当前搜索历史
    private MutableLiveData<SearchHistory> mSearchHistoryLiveData = new MutableLiveData<>();
    /**
     * Its mHotWords list is filled by getHotWord; the initial value is an empty HotWordInfo.
     */
    private MutableLiveData<HotWordInfo> mHotWordInfoLiveData = new MutableLiveData<>();
    /**
     * Its mMatchWords list is filled by getMatchWord, and the error path empties it.
     */
    private MutableLiveData<MatchWordInfo> mMatchWordInfoLiveData = new MutableLiveData<>();

    // 数据加载状态
    private MutableLiveData<Integer> mDataLoadStatus = new MutableLiveData<>();

    private Context mAppContext;

    /**
     * Must run on the main thread, because LiveData.setValue is used here. Every holder gets a
     * non-null initial value, which later getValue() calls rely on.
     */
    public AppStatusViewModel(Context context) {

        mAppContext = context;

        mFragmentStatus.setValue(new FragmentMapStatus());

        mAppStatus.setValue(new AppStatus());

        mDataLoadStatus.setValue(0);

        mSourceStatus.setValue(PlayManager.getInstance().getCurrentMediaSource());

        // A missing or empty entry keeps the default list of a new SearchHistory; otherwise the
        // stored JSON array replaces it.
        String searchHistoryStr = SharedPreferencesUtil.getString(SP_SEARCH_HISTORY, "");

        SearchHistory searchHistory = new SearchHistory();

        if (!TextUtils.isEmpty(searchHistoryStr)) {

            searchHistory.mSearchHistory = GsonUtil.fromJsonList(searchHistoryStr, String.class);
        }

        // 初始化历史数据
        mSearchHistoryLiveData.setValue(searchHistory);

        // 初始化热词数据
        mHotWordInfoLiveData.setValue(new HotWordInfo());

        // 初始化匹配词数据
        mMatchWordInfoLiveData.setValue(new MatchWordInfo());

        // Registers this instance, so channel switches reach onAudioChannelChanged and from there
        // changeSource.
        AudioChannelManager.getInstance().setAudioChannelChangedListener(this);
    }

    public void subScribeAppStatus(@NonNull LifecycleOwner owner
            , @NonNull Observer<AppStatus> observer) {

        // LiveData ties the observer to the owner's lifecycle: it gets updates only while the
        // owner is active and is removed when the owner is destroyed.
        mAppStatus.observe(owner, observer);
    }

    public void subScribeFragmentMapStatus(@NonNull LifecycleOwner owner
            , @NonNull Observer<FragmentMapStatus> observer) {

        mFragmentStatus.observe(owner, observer);
    }

    public void subScribeHotWord(@NonNull LifecycleOwner owner
            , @NonNull Observer<HotWordInfo> observer) {

        mHotWordInfoLiveData.observe(owner, observer);
    }

    public void subScribeLoadStatus(@NonNull LifecycleOwner owner
            , @NonNull Observer<Integer> observer) {

        mDataLoadStatus.observe(owner, observer);
    }

    public void subScribeMatchWord(@NonNull LifecycleOwner owner
            , @NonNull Observer<MatchWordInfo> observer) {

        mMatchWordInfoLiveData.observe(owner, observer);
    }

    public void subScribeSearchHistory(@NonNull LifecycleOwner owner
            , @NonNull Observer<SearchHistory> observer) {

        mSearchHistoryLiveData.observe(owner, observer);
    }

    /**
     * 开启新的fragment
     *
     * @param fragmentClass
     */
    public void startFragment(Class<? extends BaseFragment> fragmentClass) {

        // A null bundle means the page opens without arguments.
        startFragment(fragmentClass, null);
    }

    /**
     * 开启Fragment
     *
     * @param fragmentClass
     * @param bundle
     */
    public void startFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {

        // Reuses the held AppStatus and clears the resource id, so observers can tell a class
        // request from an id request by which field is set.
        AppStatus appStatus = mAppStatus.getValue();

        appStatus.mClass = fragmentClass;

        appStatus.mResId = 0;

        appStatus.mBundle = bundle;

        // 当类不为空,才允许通知更新
        if (appStatus.mClass != null) {

            // postValue delivers the update on the main thread, so this method can be called from
            // any thread. Several posts before delivery collapse into the last one. With a null
            // class the fields are still overwritten, but nothing is posted.
            mAppStatus.postValue(appStatus);
        }
    }

    /**
     * 开启新的fragment
     *
     * @param resid
     */
    public void startFragment(int resid) {

        startFragment(resid, null);
    }

    public void startFragment(int resid, Bundle bundle) {

        // Clears mClass and stores resid. With a resid of zero or less the fields still change,
        // but observers are not notified.
        AppStatus appStatus = mAppStatus.getValue();

        appStatus.mClass = null;

        appStatus.mResId = resid;

        appStatus.mBundle = bundle;
        // 仅当id大于0时通知更新
        if (appStatus.mResId <= 0)
            return;

        mAppStatus.postValue(appStatus);


    }


    /**
     * 改变应用前后台生命周期状态
     *
     * @param appLifeStatusEnum
     */
    public void changeAppStatusLife(AppStatus.AppLifeStatusEnum appLifeStatusEnum) {

        // Posts only when the state really changes, so repeated calls with the same enum do not
        // notify observers again.
        AppStatus appStatus = mAppStatus.getValue();

        if (appStatus.mAppLifeStatus != appLifeStatusEnum) {

            appStatus.mAppLifeStatus = appLifeStatusEnum;

            mAppStatus.postValue(appStatus);
        }
    }

    /**
     * 改变集合值
     *
     * @param key
     * @param position
     */
    public void changeFragmentMapValue(String key, Integer position) {

        FragmentMapStatus mapStatus = mFragmentStatus.getValue();

        Integer oldValue = mapStatus.get(key);

        // Stores and posts when there was no entry, when the entry was 0, or when the position
        // differs. For example, old 2 and new 2 does nothing, while old 0 and new 0 still posts.
        if (oldValue == null || oldValue == 0
                || oldValue.intValue() != position.intValue()) {

            mapStatus.put(key, position);

            mFragmentStatus.postValue(mapStatus);
        }
    }

    /**
     * 获取 fragment缓存
     *
     * @return
     */
    public FragmentMapStatus getFragmentMapStatus() {

        // Returns the held map itself, so changes made through it skip the change check and notify
        // no one until the next post.
        return mFragmentStatus.getValue();
    }

    /**
     * Turns the new channel into a source code string. Channels without their own case, such as
     * FM, AM or AI, take the default code, so the code is never empty and changeSource always
     * posts.
     */
    @Override
    public void onAudioChannelChanged(int audioType, AudioChannelManager.AudioSource channel) {

        String sourceCode = "";

        switch (channel) {

            case ONLINE_RADIO:

                sourceCode = "13";
                break;

            case ONLINE_PROGRAM:

                sourceCode = "31";
                break;

            case ONLINE_MUSIC:

                sourceCode = "25";
                break;

            case LOCAL_MUSIC:
                sourceCode = "27";
                break;

            case USB_MUSIC:

                sourceCode = "21";
                break;

            case BT_MUSIC:
                sourceCode = "26";
                break;

            default:
                sourceCode = "41";
                break;
        }

        changeSource(sourceCode);
    }

    /**
     * 改变播放源
     *
     * @param sourceCode
     */
    public void changeSource(String sourceCode) {

        // An empty or null code is ignored, and the previous source stays.
        if (TextUtils.isEmpty(sourceCode))
            return;

        mSourceStatus.postValue(sourceCode);
    }

    /**
     * 删除历史
     *
     * @param history
     */
    public void deleteHistory(String history) {

        // An empty or null argument clears the whole list; otherwise only the first matching entry
        // is removed. A history that is not in the list leaves it unchanged, but the list is still
        // saved and posted.
        SearchHistory searchHistory = mSearchHistoryLiveData.getValue();

        if (TextUtils.isEmpty(history)) {

            searchHistory.mSearchHistory.clear();

        } else {

            searchHistory.mSearchHistory.remove(history);
        }

        // The list is saved before it is posted, so the constructor reloads the same history after
        // a restart.
        SharedPreferencesUtil.putString(SP_SEARCH_HISTORY
                , GsonUtil.toJson(searchHistory.mSearchHistory));

        mSearchHistoryLiveData.postValue(searchHistory);
    }

    /**
     * 添加历史
     *
     * @param history
     */
    public void addHistory(String history) {

        if (TextUtils.isEmpty(history))
            return;

        SearchHistory searchHistory = mSearchHistoryLiveData.getValue();

        // A repeated query moves to the front without changing the size. A new query is inserted
        // first, and past MAX_HISTORY_SIZE the last entry is dropped: with [a,b,c,d,e], adding f
        // gives [f,a,b,c,d].
        if (searchHistory.mSearchHistory.contains(history)) {

            searchHistory.mSearchHistory.remove(history);

            searchHistory.mSearchHistory.add(0, history);

        } else {

            searchHistory.mSearchHistory.add(0, history);

            if (searchHistory.mSearchHistory.size() > MAX_HISTORY_SIZE)
                searchHistory.mSearchHistory.remove(searchHistory.mSearchHistory.size() - 1);
        }

        SharedPreferencesUtil.putString(SP_SEARCH_HISTORY, GsonUtil.toJson(searchHistory.mSearchHistory));

        mSearchHistoryLiveData.postValue(searchHistory);
    }

    /**
     * 获取热词
     */
    public void getHotWord() {

        // zip waits for one result from each request and combines them; an error from either one
        // goes to the error consumer instead. No scheduler is applied here, and the consumers use
        // postValue, which accepts calls from any thread.
        Observable
                .zip(RemoteRepository.musicGetHotwords(1, MAX_HOT_SIZE)
                        , RemoteRepository.programGetHotwords(MAX_HOT_SIZE)
                        , new BiFunction<BaseResult<HotWords>, BaseResult<HotwordEntity>, List<String>>() {

                            @Override
                            public List<String> apply(BaseResult<HotWords> musicHotWordBaseResult
                                    , BaseResult<HotwordEntity> endHotWordBaseResult) throws Exception {

                                List<String> hotwords = new ArrayList<>(0);

                                List<String> musicHotWords = new ArrayList<>(0);

                                List<HotwordEntity.HotWord> emptyEndHotWords = new ArrayList<>(0);

                                // A missing result, data object or list keeps its size at 0, so
                                // the merge below skips that source.
                                int musicWordSize = 0, endWordSize = 0;

                                if (musicHotWordBaseResult != null && musicHotWordBaseResult.getData() != null
                                        && musicHotWordBaseResult.getData().getHotWords() != null) {

                                    musicWordSize = musicHotWordBaseResult.getData().getHotWords().size();

                                    musicHotWords = musicHotWordBaseResult.getData().getHotWords();
                                }

                                if (endHotWordBaseResult != null && endHotWordBaseResult.getData() != null
                                        && endHotWordBaseResult.getData().getHotwordList() != null) {

                                    endWordSize = endHotWordBaseResult.getData().getHotwordList().size();

                                    emptyEndHotWords = endHotWordBaseResult.getData().getHotwordList();
                                }

                                // Interleaves music and program words by index until both lists
                                // run out or the cap is reached. With 7 music and 5 program words,
                                // indices 0 to 4 give m0,p0,...,m4,p4, and the loop stops at 10
                                // before m5.
                                for (int i = 0; i < musicWordSize || i < endWordSize; i++) {

                                    if (hotwords.size() >= MAX_HOT_SIZE)
                                        break;

                                    // 先插入音乐热词
                                    if (musicWordSize > i) {

                                        hotwords.add(musicHotWords.get(i));
                                    }

                                    // 再插入节目热词
                                    if (endWordSize > i && hotwords.size() < MAX_HOT_SIZE) {

                                        // The size check above stops the list at exactly
                                        // MAX_HOT_SIZE when this index's music word took the last
                                        // slot.
                                        hotwords.add(emptyEndHotWords.get(i).getHotword());
                                    }

                                }

                                return hotwords;
                            }
                        }).subscribe(new Consumer<List<String>>() {

            @Override
            public void accept(List<String> strings) throws Exception {

                // 更新操作
                HotWordInfo hotWordInfo = mHotWordInfoLiveData.getValue();

                // Replaces the list on the shared HotWordInfo instance and posts it again.
                hotWordInfo.mHotWords = strings;

                mHotWordInfoLiveData.postValue(hotWordInfo);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {

                // On failure a new HotWordInfo replaces the held one, so observers get its default
                // state instead of the earlier words.
                mHotWordInfoLiveData.postValue(new HotWordInfo());
            }
        });
    }

    /**
     * 获取匹配词
     *
     * @param content
     */
    public void getMatchWord(String content) {

        // Uses the same zip-and-interleave scheme as getHotWord: music smart-box words and program
        // suggestion keywords for content, capped at MAX_MATCH_SIZE.
        Observable.zip(RemoteRepository.musicGetSmartBox(content)
                , RemoteRepository.programGetSuggestWord(content, MAX_MATCH_SIZE)
                , new BiFunction<BaseResult<MusicSuggestWords>, BaseResult<SuggestWorkEntity>, List<String>>() {

                    @Override
                    public List<String> apply(BaseResult<MusicSuggestWords> musicSuggestWordsBaseResult
                            , BaseResult<SuggestWorkEntity> endSuggestWorkBaseResult) throws Exception {

                        // Sized to the cap, because the merge below never adds more than
                        // MAX_MATCH_SIZE entries.
                        List<String> matchWords = new ArrayList<>(MAX_MATCH_SIZE);

                        List<String> musicWords = new ArrayList<>(0);

                        List<SuggestWorkEntity.WordList> endWords = new ArrayList<>(0);

                        int endWordSize = 0, musicWordSize = 0;

                        if (musicSuggestWordsBaseResult != null && musicSuggestWordsBaseResult.getData() != null
                                && musicSuggestWordsBaseResult.getData().getWordList() != null) {

                            musicWordSize = musicSuggestWordsBaseResult.getData().getWordList().size();

                            musicWords = musicSuggestWordsBaseResult.getData().getWordList();
                        }

                        if (endSuggestWorkBaseResult != null && endSuggestWorkBaseResult.getData() != null
                                && endSuggestWorkBaseResult.getData().getWordList() != null) {

                            endWordSize = endSuggestWorkBaseResult.getData().getWordList().size();

                            endWords = endSuggestWorkBaseResult.getData().getWordList();
                        }

                        for (int i = 0; i < musicWordSize || i < endWordSize; i++) {

                            if (matchWords.size() >= MAX_MATCH_SIZE)
                                break;

                            if (musicWordSize > i) {

                                matchWords.add(musicWords.get(i));
                            }

                            if (endWordSize > i && matchWords.size() < MAX_MATCH_SIZE) {

                                matchWords.add(endWords.get(i).getKeyword());
                            }
                        }

                        return matchWords;
                    }
                }).subscribe(new Consumer<List<String>>() {

            @Override
            public void accept(List<String> matchWords) throws Exception {

                MatchWordInfo matchWordInfo = mMatchWordInfoLiveData.getValue();

                matchWordInfo.mMatchWords = matchWords;

                mMatchWordInfoLiveData.postValue(matchWordInfo);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {

                // Unlike the error path of getHotWord, this keeps the held instance and only
                // empties its list.
                MatchWordInfo matchWordInfo = mMatchWordInfoLiveData.getValue();

                matchWordInfo.mMatchWords = new ArrayList<String>(0);

                mMatchWordInfoLiveData.postValue(matchWordInfo);
            }
        });
    }

    /**
     * 展示或隐藏dialog
     *
     * @param isShow
     */
    public void dialogShowOrDismiss(boolean isShow) {

        // Keeps the loading value between 0 and 1. A show raises 0 to 1 and is ignored at 1. A
        // hide lowers the value by one and clamps it at 0, so a hide at 0 posts 0 again.
        Integer oldValue = mDataLoadStatus.getValue();

        if (isShow) {

            // 当前为正常状态才自增
            if (oldValue <= 0) {

                oldValue++;
            } else
                return;

        } else {

            if (oldValue <= 1) {

                oldValue--;
            } else
                return;
        }

        if (oldValue < 0) {

            oldValue = 0;
        }

        mDataLoadStatus.postValue(oldValue);
    }
}
