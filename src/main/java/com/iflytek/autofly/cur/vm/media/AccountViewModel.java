/*
 * Keeps the account state that the UI observes for two kinds of account, music and program, in
 * LiveData holders that views attach to through the subscribe methods. The constructor seeds every
 * holder except user info and the pay URL with an empty info object. It then registers listeners
 * on the two account managers, on system login-state changes and on token-invalid messages, and
 * those listeners post updates and start follow-up calls. Each request method calls
 * RemoteRepository, and its callback changes the holder's current object in place and posts it
 * back, so observers get the same instance every time. Favourite data is reloaded on a small
 * thread pool.
 */
package com.iflytek.autofly.cur.vm.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.constant.AudioConstants;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.listener.IHttpResponseListener;
import com.iflytek.autofly.ent.repository.FavorDataManager;
import com.iflytek.autofly.ent.repository.MessageRepository;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.common.QrCodeEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicLoginStyleEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMemberBean;
import com.iflytek.autofly.ent.repository.entity.music.UrlEntity;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.entity.program.WebUrlEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.LoginStyleInfo;
import com.iflytek.autofly.mediagroup.model.account.LoginUrlInfo;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.account.MusicUserFavorInfo;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginStateInfo;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginUrlInfo;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.EncodingUtils;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;
import com.iflytek.autofly.mediagroup.model.util.TopActivityUtils;
import com.iflytek.autofly.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AccountViewModel extends ViewModel {

    private static final String TAG = "AccountViewModel";

    // 用户登录信息
    private MutableLiveData<UserInfo> mUserInfoLiveData = new MutableLiveData<>();
    // 收藏信息改变,包括歌单和单曲
    private MutableLiveData<MusicUserFavorInfo> mMusicUserFavorInfoLiveData = new MutableLiveData<>();
    // 获取登录地址后,放入集合
    MutableLiveData<LoginUrlInfo> mLoginUrlInfoLiveData = new MutableLiveData<>();
    //音乐获取会员地址
    private MutableLiveData<String> mMusicMemberBean = new MutableLiveData<>();
    //获取登录方式 ，放入集合
    private MutableLiveData<LoginStyleInfo> mLoginStyleInfoLiveData = new MutableLiveData<>();
    //获取程序扫码登录方式
    private MutableLiveData<ProgramLoginUrlInfo> mProgramLoginUrlInfoLiveData = new MutableLiveData<>();
    //程序登录状态
    private MutableLiveData<ProgramLoginStateInfo> mProgramLoginStateInfoLiveData = new MutableLiveData<>();
    public static final String WX_Log_STYLE = "6";
    public static final String QQ_Log_STYLE = "5";
    public static final String QQMUSIC_Log_STYLE = "7";

    private Context mAppContext;
    private ThreadPoolExecutor poolExecutor;

    public AccountViewModel(Context appContext) {
        mAppContext = appContext;
        init();
    }

    /**
     * Must run on the main thread, because LiveData.setValue requires it, so the constructor has
     * to be called there as well. The null checks fill only holders that have no value yet. The
     * listeners and request callbacks below read getValue() and write fields on the result without
     * checking it, so they rely on these seeded objects.
     */
    private void init() {
        if (mMusicUserFavorInfoLiveData.getValue() == null) {
            mMusicUserFavorInfoLiveData.setValue(new MusicUserFavorInfo());
        }
        if (mLoginUrlInfoLiveData.getValue() == null) {
            mLoginUrlInfoLiveData.setValue(new LoginUrlInfo());
        }
        if (mLoginStyleInfoLiveData.getValue() == null) {
            mLoginStyleInfoLiveData.setValue(new LoginStyleInfo());
        }
        if (mProgramLoginUrlInfoLiveData.getValue() == null) {
            mProgramLoginUrlInfoLiveData.setValue(new ProgramLoginUrlInfo());
        }
        if (mProgramLoginStateInfoLiveData.getValue() == null) {
            mProgramLoginStateInfoLiveData.setValue(new ProgramLoginStateInfo());
        }
        // Three core threads feed from an unbounded queue. The pool only grows past its core size
        // when the queue refuses a task, and a LinkedBlockingDeque without a capacity never
        // refuses one. So at most three tasks run at once and the rest wait in order.
        poolExecutor = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 1,
                TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

        //音乐登录状态变化
        MusicAccountManager.getInstance().registerLoginStateListener(new MusicAccountManager.OnMusicAccountStateListener() {
            @Override
            public void onMusicAccountInfo(UserInfo userInfo) {
                // null when logged out; postValue because the account changes off the main thread
                mUserInfoLiveData.postValue(userInfo);
            }
        });

        //程序登录状态变化
        ProgramAccountManager.getInstance(mAppContext)
                .registerLoginStateListener(new ProgramAccountManager.LoginStateListener() {
                    @Override
                    public void onLoginStateChange(UserInfoEntity mProgramUser) {
                        // Changes the shared seeded object and posts it. postValue works from any
                        // thread, and several posts made before the main thread runs collapse into
                        // the last one.
                        ProgramLoginStateInfo info = mProgramLoginStateInfoLiveData.getValue();
                        info.mProgramUser = mProgramUser;
                        mProgramLoginStateInfoLiveData.postValue(info);
                        // A null user means logout: state 0 is broadcast and the program view
                        // model's favourites and bought albums are cleared. Otherwise state 1 is
                        // broadcast and that view model's reload calls start.
                        if (mProgramUser == null) {
                            LogUtil.D(TAG, "Program logout");
                            SettingsGlobalUtil.getInstance().notifyLoginState("sys.login.state.xmly", 0);
                            MainViewModel.getInstance().getProgramViewModel().clearFavorSubData();
                            MainViewModel.getInstance().getProgramViewModel().clearBuyAlbum();
                        } else {
                            LogUtil.D(TAG, "Program login");
                            SettingsGlobalUtil.getInstance().notifyLoginState("sys.login.state.xmly", 1);
                            MainViewModel.getInstance().getProgramViewModel().loadRecent();
                            MainViewModel.getInstance().getProgramViewModel().programGetLikeSave(1, 50);
                            MainViewModel.getInstance().getProgramViewModel().loadSubScribeFromNetSave();
                            MainViewModel.getInstance().getProgramViewModel().loadBuyFromNet(false);
                        }
                    }
                });

        //系统账户触发的登录状态变化
        SettingsGlobalUtil.getInstance().addChanganLoginStateListener(new SettingsGlobalUtil.ChanganLoginStateListener() {
            @Override
            public void loginState(int i) {
                LogUtil.I(TAG, "Acme账户登录信息改变:" + i);
                // Values 1 and 4 query both accounts again and 2 logs both out. On 2, MainActivity
                // is also started with the NLP action, but only when this app's activity is on
                // top. Every other value is ignored.
                switch (i) {
                    case 1:
                    case 4:
                        MusicAccountManager.getInstance().requestUserInfo();
                        ProgramAccountManager.getInstance(mAppContext).queryUser();
                        break;
                    case 2:
                        MusicAccountManager.getInstance().loginOut();
                        ProgramAccountManager.getInstance(mAppContext).requestLogOut();
                        if (TopActivityUtils.isTopActivity()) {
                            Intent intent = new Intent(ContextUtil.libContext, MainActivity.class);
                            intent.setAction("com.iflytek.autofly.ACTION_NLP");
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from a non-activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ContextUtil.libContext.startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        //监听accessToken失效消息，并更新登录信息
        MessageRepository.getInstance().setHttpResponseListener(new IHttpResponseListener() {
            @Override
            public void onTokenInvalid(String type) {
                LogUtil.D(TAG, "onTokenInvalid:" + type);
                // Any type other than "music" or "program" is ignored.
                if (type.equals("music")) {
                    MusicAccountManager.getInstance().requestUserInfo();
                } else if (type.equals("program")) {
                    ProgramAccountManager.getInstance(mAppContext).queryUser();
                }
            }
        });
    }

    /**
     * LiveData.observe must be called on the main thread. The observer receives the latest value
     * when the owner becomes active and is removed when the owner is destroyed, and the other
     * subscribe methods work the same way.
     */
    public void subscribeUserInfo(@NonNull LifecycleOwner owner, @NonNull Observer<UserInfo> observer) {
        mUserInfoLiveData.observe(owner, observer);
    }

    /**
     * Removes every observer that this owner registered, but only on the user info holder; the
     * other holders have no matching unsubscribe.
     */
    public void unsubscribeUserInfo(@NonNull LifecycleOwner owner) {
        mUserInfoLiveData.removeObservers(owner);
    }

    public void subscribeMusicUserFavorInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicUserFavorInfo> observer) {
        mMusicUserFavorInfoLiveData.observe(owner, observer);
    }

    public void subscribeLoginUrlInfo(@NonNull LifecycleOwner owner, @NonNull Observer<LoginUrlInfo> observer) {
        mLoginUrlInfoLiveData.observe(owner, observer);
    }

    /**
     * Delivers the member pay URL set by getGreenUrl, or null after that request fails.
     */
    public void subscribeGreenUrlInfo(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {
        mMusicMemberBean.observe(owner, observer);
    }

    public void subscribeLoginStyleInfo(@NonNull LifecycleOwner owner, @NonNull Observer<LoginStyleInfo> observer) {
        mLoginStyleInfoLiveData.observe(owner, observer);
    }


    public void subscribeProgramLoginUrlInfo(@NonNull LifecycleOwner owner, @NonNull Observer<ProgramLoginUrlInfo> observer) {
        mProgramLoginUrlInfoLiveData.observe(owner, observer);
    }

    public void subscribeProgramLoginStateInfo(@NonNull LifecycleOwner owner, @NonNull Observer<ProgramLoginStateInfo> observer) {
        mProgramLoginStateInfoLiveData.observe(owner, observer);
    }

    /**
     * 用户是否登录
     */
    public boolean isLogin() {
        // Reads the cached holder, so this stays false until the music account listener has posted
        // a logged-in user.
        UserInfo userInfo = mUserInfoLiveData.getValue();
        return userInfo != null && userInfo.isLogin();
    }

    /**
     * 程序是否登录
     */
    public boolean isProgramLogin() {
        // Unlike isLogin, this asks the manager directly instead of reading a LiveData cache.
        return ProgramAccountManager.getInstance(mAppContext).isLogin();
    }

    /**
     * 用户登录
     *
     * @param token
     * @param style 登录类型
     */
    public void loginSuc(String token, String style) {
        Log.e(TAG, "test_login loginSuc style: " + style);
        //使用token和登录方式登录音乐服务
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicBindUser(token, style)
                .subscribe(new AbstractHttpObserver<BaseResult<UserInfoEntity>>() {

                    @Override
                    public void onDefeat(BaseResult baseResult) {
                        Log.e(TAG, "test_login is " + baseResult.getCode() + " msg: " + baseResult.getMsg());
                        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                    }

                    @Override
                    public void onSucceed(BaseResult<UserInfoEntity> result) {
                        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                        // Hands the bound user data to the music account manager; this method
                        // posts nothing itself.
                        MusicAccountManager.getInstance().loginIn(result.getData());
                    }
                });
    }

    public void loginout(String playId) {
        MusicAccountManager.getInstance().loginOut(playId);
    }

    public void programLogout() {
        // When offline it shows a toast and returns before the manager is called, so the login
        // state stays as it is.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        ProgramAccountManager.getInstance(mAppContext).requestLogOut();
    }

    public void requestVipInfo() {
        MusicAccountManager.getInstance().requestVipInfo();
    }

    public void updateFavorInfo() {
        Log.d(TAG, "updateFavorInfo: ");
        // The music favourites reload only runs for a logged-in account, while the program-track
        // reload below is queued every time. Both run on the pool, so the loads happen off the
        // caller's thread.
        if (MusicAccountManager.getInstance().isAccountLogin()) {
            poolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FavorDataManager.getInstance().initFavorData(1136);
                    // Updates the seeded object in place and posts it from the worker thread, so
                    // observers receive the same instance with both lists replaced.
                    MusicUserFavorInfo musicUserFavorInfo = mMusicUserFavorInfoLiveData.getValue();
                    musicUserFavorInfo.mMusicDissFavoredList = FavorDataManager.getInstance().getFavoredMusicSheets();
                    musicUserFavorInfo.mMusicInfoFavoredList = FavorDataManager.getInstance().getFavoredMusics();
                    mMusicUserFavorInfoLiveData.postValue(musicUserFavorInfo);
                }
            });
        }


        //重置有声收藏数据
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FavorDataManager.getInstance().initFavorData(AudioConstants.AUDIO_TYPE_PROGRAM_TRACK);
            }
        });

    }

    /**
     * Replaces only the sheet list and keeps the song list. Because it uses postValue, it can be
     * called from any thread.
     */
    public void updateMusicFavorDissInfo(List<MusicDiss> idList) {
        MusicUserFavorInfo musicUserFavorInfo = mMusicUserFavorInfoLiveData.getValue();
        musicUserFavorInfo.mMusicDissFavoredList = idList;
        mMusicUserFavorInfoLiveData.postValue(musicUserFavorInfo);
    }

    /**
     * 获取扫码登录方式的地址，给二维码转换为bitmap
     */
    public void getProgramLoginBitmap() {
        // Unlike getProgramLoginUrl, this shows no progress dialog.
        RemoteRepository.programGetLoginQRCode().subscribe ( new AbstractHttpObserver<BaseResult<QrCodeEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                if(result == null){
                    return;
                }
                // A code that contains "http" is treated as a network failure and shows the
                // network-disabled toast. Any other failure is only logged.
                if(result.getCode() != null && result.getCode().contains("http")){
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                }
                LogUtil.D(TAG,"getProgramLoginBitmap:" + result.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<QrCodeEntity> result) {
                // The QR image string is turned into a Bitmap and stored together with its
                // qrCodeId, and the holder is recreated if it is empty. A failure or a non-success
                // result posts nothing, so the previous QR stays.
                if(result != null && result.isSucceed()){
                    LogUtil.D(TAG,"getProgramLoginBitmap:onSucceed" + result.getMsg());
                    QrCodeEntity data = result.getData();
                    Bitmap bitmap = EncodingUtils.stringToBitmap(data.getQrCodeImg());
                    ProgramLoginUrlInfo info = mProgramLoginUrlInfoLiveData.getValue();
                    if (info == null) {
                        info = new ProgramLoginUrlInfo();
                    }
                    info.bitmap = bitmap;
                    info.qrCodeId = data.getQrCodeId();
                    mProgramLoginUrlInfoLiveData.postValue(info);
                }

            }
        });
    }

    /**
     * 获取程序登录地址
     */
    @SuppressLint("CheckResult")
    public void getProgramLoginUrl() {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetLoginUrl().subscribe ( new Consumer<BaseResult<WebUrlEntity>>() {
            @Override
            public void accept(BaseResult<WebUrlEntity> result) throws Exception {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                ProgramLoginUrlInfo info = mProgramLoginUrlInfoLiveData.getValue();
                // The URL is cleared first, so a failed request still posts, with an empty mUrl,
                // and observers drop any stale URL. In that case the server message is shown as a
                // toast instead.
                info.mUrl = "";

                //获取url成功
                if(result.isSucceed() && result.getData() != null && !TextUtils.isEmpty(result.getData().getUrl())){
                    String url = result.getData().getUrl();
                    Log.d(TAG, "getWebUrl() url = " + url);
                    info.mUrl = url;
                } else{
                    Log.d(TAG, "getWebUrl() url = " + result.getMsg());
                    ToastUtil.getInstance().showText(result.getMsg());
                }
                mProgramLoginUrlInfoLiveData.postValue(info);
            }
        }, new Consumer<Throwable>() {
            // This error path only hides the dialog and posts nothing, so the last URL stays.
            // Passing an error consumer also keeps RxJava from sending the error to its global
            // handler.
            @Override
            public void accept(Throwable throwable) throws Exception {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }
        });
    }


    /**
     * 获取登录方式
     */
    public void getLoginStyle() {
        // There is no onDefeat override here, so a failed request leaves the style map as it was.
        RemoteRepository.musicQueryLoginStyle().subscribe(new AbstractHttpObserver<BaseResult<MusicLoginStyleEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicLoginStyleEntity> result) {
                // Each entry maps a type name to its external type. A name that repeats keeps its
                // last value, and names missing from this response keep their values from earlier
                // calls.
                if (result.getData() != null && result.getData().getLoginTypeList() != null) {
                    LoginStyleInfo loginStyleInfo = mLoginStyleInfoLiveData.getValue();
                    List<MusicLoginStyleEntity.LoginTypeInfo> loginTypeList = result.getData().getLoginTypeList();
                    for (MusicLoginStyleEntity.LoginTypeInfo loginTypeInfo : loginTypeList) {
                        loginStyleInfo.mStyleMap.put(loginTypeInfo.getTypeName(), loginTypeInfo.getExternalType());
                    }
                    mLoginStyleInfoLiveData.postValue(loginStyleInfo);
                }

            }
        });
    }

    /**
     * 根据登录方式获取登录地址
     */
    public void getLoginUrl(String style) {
        RemoteRepository.musicGetLoginDetail(style).subscribe(new AbstractHttpObserver<BaseResult<UrlEntity>>() {
            @Override
            public void onSucceed(BaseResult<UrlEntity> result) {
                UrlEntity urlEntity = result.getData();
                LoginUrlInfo loginUrlInfo = mLoginUrlInfoLiveData.getValue();
                // Posts only when the URL for this style differs from the cached one. For example,
                // cached "u1" and new "u1" posts nothing, while "u2" replaces it and posts. On a
                // first fetch the cached value is null, so the request always posts.
                if (!urlEntity.getUrl().equals(loginUrlInfo.mUrlMap.get(style))) {
                    loginUrlInfo.mUrlMap.put(style, urlEntity.getUrl());
                    mLoginUrlInfoLiveData.postValue(loginUrlInfo);
                }
            }
        });
    }

    public void getGreenUrl() {
        RemoteRepository.musicGetVipUrl().subscribe(new AbstractHttpObserver<BaseResult<MusicMemberBean>>() {
            @Override
            public void onSucceed(BaseResult<MusicMemberBean> musicMemberBeanBaseResult) {
                MusicMemberBean musicMemberBean = musicMemberBeanBaseResult.getData();
                String oldPayUrl = mMusicMemberBean.getValue();
                // Posts when there is no cached URL or when it changed. For example, a cached null
                // with a new null still posts null, while "a" followed by "a" posts nothing.
                if (oldPayUrl == null || !Objects.equals(oldPayUrl, musicMemberBean.getPayUrl())) {
                    String newPayUrl = musicMemberBean.getPayUrl();
                    Log.e(TAG, "the PayUrl is " + newPayUrl + " isVIP : " + musicMemberBean.isMemeber());
                    mMusicMemberBean.postValue(newPayUrl);
                }
            }

            @Override
            public void onDefeat(BaseResult baseResult) {
                super.onDefeat(baseResult);
                // A failure posts null so that observers clear the pay URL.
                mMusicMemberBean.postValue(null);
                Log.e(TAG, "the url head is " + baseResult);
            }
        });
    }

}
