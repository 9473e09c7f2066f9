/*
 * Keeps the signed-in program-service user in memory, along with that user's paid albums,
 * favourites and play history, and tells registered listeners when each changes. Data is fetched
 * through RemoteRepository observers. The single instance, made lazily, registers a network
 * listener in its constructor. init() must run before any path reaches saveUserInfo, because init
 * creates the SPUtil store; it also registers the login/logout broadcast receiver. queryUser
 * resets the shared retry counter and calls getUserInfo, which adopts the first bound account
 * whose external type is "xmly". bindUser, cleanUserData and the logout methods follow the same
 * pattern: set userEntity, persist it as JSON, then notify LoginStateListeners.
 */
package com.iflytek.autofly.mediagroup.model.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.entity.program.XmlyAlbumEntity;
import com.iflytek.autofly.ent.repository.entity.program.XmlyHistoryEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.ParameterUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.mediagroup.model.util.SPUtil;
import com.iflytek.autofly.mediagroup.model.util.listener.PreLoadingListener;
import com.iflytek.autofly.mediagroup.model.util.listener.UserDataChangeListener;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProgramAccountManager
{
    /**
     * Preference key for the persisted user JSON; init and saveUserInfo spell the same literal
     * "userEntity" inline.
     */
    private final String USERENTITY_KEY = "userEntity";
    private static final String TAG = "ProgramAccountManager";
    /**
     * Created in init(); until then it is null, so saveUserInfo and every path calling it depend
     * on init having run.
     */
    SPUtil mSpUtil = null;
    /**
     * Paid albums from the last requestBuyAlbum success or setBuyAlbums call; null means not
     * loaded or failed, and isBuyAlbum then answers false.
     */
    List<ProgramAlbum> buyAlbums;
    boolean isGetUserInfoSuccess;
    /**
     * Set true when bindUser or getUserInfo starts a request and set false when a reply is
     * handled.
     */
    boolean isLoadingInfo;


    /**
     * Single slot: registerPreLoadingListener replaces any earlier listener, and bindUser calls
     * showLoading on it after a successful bind.
     */
    PreLoadingListener mLoadingListener;
    private final String LOGIN_ACTION = "com.autofly.iflytek.account.logged.in";
    private final String LOGOUT_ACTION = "com.autofly.iflytek.account.logged.out";
    /**
     * Current user; null means logged out, and isLogin and getUserEntity derive only from this
     * field.
     */
    UserInfoEntity userEntity;
    /**
     * Created by the first getInstance call with that call's context; contexts passed on later
     * calls are ignored.
     */
    private static ProgramAccountManager accountManager = null;
    private ArrayList<LoginStateListener> loginStateListeners;
    private List<UserDataChangeListener> userDataChangeListeners;
    private final Context mContext;
    /**
     * Attempt counter for requestBuyAlbum; timeouts retry while it is below 3, and a bind or query
     * that finds a user resets it to 0.
     */
    int requestBuyAlbumCount = 0;
    List<ProgramAlbum> favorList = new ArrayList<>();
    /**
     * Attempt counter shared by bindUser and getUserInfo; each call adds 1 and timeouts retry only
     * while it is below 3. From 0 that allows three attempts in total, since values 1 and 2 retry
     * and 3 stops.
     */
    int getUserInfoCount = 0;
    /**
     * Play history, most recent first; addPlayHistory inserts at index 0.
     */
    private List<XmlyAlbumEntity> xmlyPlayHistory = new ArrayList();

    /**
     * Receives the current userEntity, which is null when logged out or when nothing is bound.
     */
    public interface LoginStateListener {
        void onLoginStateChange(UserInfoEntity userInfo);
    }

    public ProgramAccountManager(Context context) {
        this.loginStateListeners = new ArrayList();
        this.userDataChangeListeners = new ArrayList<>();
        this.mContext = context;
        // Registering here means every later network reconnect triggers queryUser, even before
        // init().
        this.registerNetworkListener();
    }

    public static ProgramAccountManager getInstance(Context context) {
        if (accountManager == null) {
            accountManager = new ProgramAccountManager(context);
        }
        return accountManager;
    }

    private void registerNetworkListener() {
        // Becoming available re-queries the user binding with a fresh retry budget; losing the
        // network only logs and keeps the current user.
        NetStateMonitor.getInstance().addListener(new NetStateMonitor.NetStateListener() {
            public void onNetWorkAvailable(int netType) {
                LogUtil.D("ProgramAccountManager", "registerNetworkListener,onNetWorkAvailable");
                ProgramAccountManager.this.queryUser();
            }

            public void onNetWorkUnavailable() {
                LogUtil.D("ProgramAccountManager", "registerNetworkListener,onNetWorkUnavailable");
            }
        });
    }


    /**
     * Reads the system-wide account id property, independent of userEntity, so isAccountLogin and
     * isLogin can disagree.
     */
    public boolean isAccountLogin() {
        String uid = SystemPropertiesUtil.getStringProp("persist.sys.navi.uid", "");
        return !uid.isEmpty();
    }

    public void unRegisterPreLoadingListener() {
        mLoadingListener = null;
    }

    public void init() {
        LogUtil.D("ProgramAccountManager", "init");
        this.mSpUtil = new SPUtil(this.mContext, "program_account");
        IntentFilter filter = new IntentFilter(LOGIN_ACTION);
        filter.addAction(LOGOUT_ACTION);
        this.mContext.registerReceiver(new LoginReceiver(), filter);
        // Restores the last persisted user, so isLogin is true at startup even without network.
        this.userEntity = this.mSpUtil.getJsonObj("userEntity", UserInfoEntity.class);
        if (this.userEntity != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("nickName:");
            builder.append(this.userEntity.getNickName());
            LogUtil.D("ProgramAccountManager", builder.toString());
        } else {
            LogUtil.D("ProgramAccountManager", "nickName is null");
        }

        // Online with a non-empty token starts a query. Offline, listeners are notified with the
        // cached user. Online without a token, nothing is notified.
        if (NetStateMonitor.getInstance().isNetAvailable()) {
            String token = ParameterUtil.getToken();
            if (token != null && !token.equals("")) {
                this.queryUser();
            } else {
                LogUtil.D("ProgramAccountManager", "init, token is null");
            }
        } else {
            this.notifyLoginStateListener();
        }

    }

    public UserInfoEntity getUserEntity() {
        return this.isLogin() ? this.userEntity : null;
    }

    public boolean isLogin() {
        return this.userEntity != null;
    }

    public void registerLoginStateListener(LoginStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per
        // notification.
        if (listener != null && !this.loginStateListeners.contains(listener)) {
            this.loginStateListeners.add(listener);
        }

    }

    public void unRegisterLoginStateListener(LoginStateListener listener) {
        if (listener != null && this.loginStateListeners.contains(listener)) {
            this.loginStateListeners.remove(listener);
        }

    }

    public void showAccountDialog(Context context) {
        // Launches whatever activity handles this action; failures such as no matching activity
        // are caught and printed rather than thrown.
        Intent intent = new Intent("show.login.dialog");

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Exchanges a code for a bound user. The counter is not reset here, so attempts since the last
     * queryUser or successful bind count toward the limit of 3. A timeout re-calls bindUser with
     * the same code.
     */
    public void bindUser(final String code) {
        StringBuilder builder = new StringBuilder();
        builder.append("bindUser, code:");
        builder.append(code);
        LogUtil.D("ProgramAccountManager", builder.toString());
        getUserInfoCount++;
        isLoadingInfo = true;
        RemoteRepository.programBindUser(code).subscribe(new AbstractHttpObserver<BaseResult<UserInfoEntity>>() {
            public void onSucceed(BaseResult<UserInfoEntity> result) {
                // A non-null reply is taken as a successful bind: store and persist the returned
                // user, notify, and reset the paid-album counter.
                if (result != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("bindUser,onSucceed:");
                    builder.append(result.getMsg());
                    LogUtil.D("ProgramAccountManager", builder.toString());
                    getUserInfoCount = 0;
                    isGetUserInfoSuccess = true;
                    isLoadingInfo = false;
                    ProgramAccountManager.this.userEntity = result.getData();
                    ProgramAccountManager.this.saveUserInfo();
                    ProgramAccountManager.this.notifyLoginStateListener();
                    requestBuyAlbumCount = 0;
                    if(mLoadingListener != null){
                        mLoadingListener.showLoading();
                    }
                }

            }

            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                if (result != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("bindUser, onDefeat:");
                    builder.append(result.getMsg());
                    LogUtil.D("ProgramAccountManager", builder.toString());
                }
                isLoadingInfo=false;
                // Failure clears and persists the logged-out state before deciding on a retry, so
                // listeners see null even while a timed-out bind is being retried.
                ProgramAccountManager.this.userEntity = null;
                ProgramAccountManager.this.saveUserInfo();
                ProgramAccountManager.this.notifyLoginStateListener();
                if (TextUtils.equals(result.getCode(), "http_time_out") && getUserInfoCount < 3) {
                    ProgramAccountManager.this.bindUser(code);
                }
            }
        });
    }

    public void updataLoginState() {
    }

    private void requestFavorList(final boolean isUseThirdCategory) {
        // Requests at most 50 favourite albums in one call.
        int defaultCount = 50;
        RemoteRepository.programGetXMLYFavorList(defaultCount).subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            public void onSucceed(BaseResult<CategoryAlbumsEntity> result) {
                Log.d("ProgramAccountManager", "requestFavorList() onSucceed");
                // The list is cleared before refilling, so a reply without album data leaves
                // favourites empty; success and failure both end in favorDataChange.
                ProgramAccountManager.this.favorList.clear();

                if (result.getData() != null && result.getData().getAlbumList() != null) {
                    ProgramAccountManager.this.favorList.addAll(result.getData().getAlbumList());
                    StringBuilder builder = new StringBuilder();
                    builder.append("requestFavorList() size = ");
                    builder.append(ProgramAccountManager.this.favorList.size());
                    Log.d("ProgramAccountManager", builder.toString());
                }

                ProgramAccountManager.this.notifiFavorDataChange();
            }

            public void onDefeat(BaseResult result) {
                ProgramAccountManager.this.favorList.clear();
                ProgramAccountManager.this.notifiFavorDataChange();
            }
        });
    }

    final void notifiBuyDataChange() {
        // Calls buyDataChange on each registered listener in registration order; listeners read
        // the data back through getBuyAlbums.
        Iterator iterator = this.userDataChangeListeners.iterator();

        while(iterator.hasNext()) {
            UserDataChangeListener listener = (UserDataChangeListener)iterator.next();
            listener.buyDataChange();
        }

        Log.d("ProgramAccountManager", "notifiBuyDataChange()");
    }

    final void notifiFavorDataChange() {
        Iterator iterator = this.userDataChangeListeners.iterator();

        while(iterator.hasNext()) {
            UserDataChangeListener listener = (UserDataChangeListener)iterator.next();
            listener.favorDataChange();
        }

        Log.d("ProgramAccountManager", "notifiFavorDataChange()");
    }

    final void notifyLoginStateListener() {
        Iterator iterator = this.loginStateListeners.iterator();

        while(iterator.hasNext()) {
            ProgramAccountManager.LoginStateListener listener = (ProgramAccountManager.LoginStateListener)iterator.next();
            // Every listener gets the same current userEntity, which is null on logout.
            listener.onLoginStateChange(this.userEntity);
        }

    }

    /**
     * Fetches paid albums. A timeout retries while the counter is below 3 and skips notifying, so
     * listeners hear once per chain. For example, after a reset to 0, timeouts on calls 1 and 2
     * retry, and a third timeout notifies with buyAlbums null.
     */
    final void requestBuyAlbum(final boolean isUseThirdCategory) {
        ++this.requestBuyAlbumCount;
        RemoteRepository.programGetPaidAlbum().subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            public void onSucceed(BaseResult<CategoryAlbumsEntity> result) {
                CategoryAlbumsEntity categoryAlbumsEntity = result.getData();
                if (categoryAlbumsEntity != null && categoryAlbumsEntity.getAlbumList() != null) {
                    // Replaces the list reference outright; a reply without an album list sets
                    // null rather than an empty list.
                    ProgramAccountManager.this.buyAlbums = categoryAlbumsEntity.getAlbumList();
                } else {
                    ProgramAccountManager.this.buyAlbums = null;
                }

                ProgramAccountManager.this.notifiBuyDataChange();
            }

            public void onDefeat(BaseResult result) {
                ProgramAccountManager.this.buyAlbums = null;
                if (TextUtils.equals(result.getCode(), "http_time_out")) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("requestBuyAlbum requestBuyAlbumCount = ");
                    builder.append(ProgramAccountManager.this.requestBuyAlbumCount);
                    builder.append(" HTTP_TIME_OUT");
                    Log.d("ProgramAccountManager", builder.toString());
                    if (ProgramAccountManager.this.requestBuyAlbumCount < 3) {
                        ProgramAccountManager.this.requestBuyAlbum(isUseThirdCategory);
                        return;
                    }
                }

                ProgramAccountManager.this.notifiBuyDataChange();
            }
        });
    }

    public void cleanUserData() {
        LogUtil.D("ProgramAccountManager", "cleanUserData");
        // Clears the user, persists the null, and notifies; used by the logout broadcast and by
        // both logout methods.
        this.userEntity = null;
        this.saveUserInfo();
        this.notifyLoginStateListener();
    }

    public void queryUser() {
        // Resetting first gives each fresh query its own three attempts.
        this.getUserInfoCount = 0;
        this.getUserInfo(false);
    }

    public List<ProgramAlbum> getBuyAlbums() {
        return this.buyAlbums;
    }

    final void getUserInfo(final boolean isUseThirdCategory) {
        ++this.getUserInfoCount;
        this.isLoadingInfo = true;
        RemoteRepository.programQueryUserBind().subscribe(new AbstractHttpObserver<BaseResult<List<UserInfoEntity>>>() {
            public void onSucceed(BaseResult<List<UserInfoEntity>> result) {
                LogUtil.D("ProgramAccountManager", "programQueryUserBind, onSucceed");
                // A null result returns without notifying or clearing isLoadingInfo.
                if (result == null) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                builder.append("programQueryUserBind, onSucceed:");
                builder.append(result.getMsg());
                LogUtil.D("ProgramAccountManager", builder.toString());
                ProgramAccountManager.this.isGetUserInfoSuccess = true;
                ProgramAccountManager.this.isLoadingInfo = false;
                // The first "xmly" entry becomes the user. If the list is non-empty but has no
                // such entry, userEntity stays as it was and no listener is notified.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    Iterator iterator = result.getData().iterator();

                    while(iterator.hasNext()) {
                        UserInfoEntity userInfoEntity = (UserInfoEntity)iterator.next();
                        StringBuilder entityBuilder = new StringBuilder();
                        entityBuilder.append("UserInfoEntity:");
                        entityBuilder.append(userInfoEntity.getAppName());
                        LogUtil.D("ProgramAccountManager", entityBuilder.toString());
                        if (TextUtils.equals(userInfoEntity.getExternalType(), "xmly")) {
                            StringBuilder userBuilder = new StringBuilder();
                            userBuilder.append("userInfo:");
                            userBuilder.append(userInfoEntity.getNickName());
                            LogUtil.D("ProgramAccountManager", userBuilder.toString());
                            ProgramAccountManager.this.userEntity = userInfoEntity;
                            ProgramAccountManager.this.saveUserInfo();
                            ProgramAccountManager.this.notifyLoginStateListener();
                            ProgramAccountManager.this.requestBuyAlbumCount = 0;
                            break;
                        }
                    }

                } else {
                    // A successful reply with no bindings means logged out: clear, persist, and
                    // notify.
                    ProgramAccountManager.this.userEntity = null;
                    ProgramAccountManager.this.saveUserInfo();
                    ProgramAccountManager.this.notifyLoginStateListener();
                    LogUtil.D("ProgramAccountManager", "programQueryUserBind, onSucceed, no data");
                }
            }

            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                LogUtil.D("ProgramAccountManager", "programQueryUserBind, onDefeat");
                if (result != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("onDefeat:");
                    builder.append(result.getMsg());
                    LogUtil.D("ProgramAccountManager", builder.toString());
                    builder = new StringBuilder();
                    builder.append("onDefeat:");
                    builder.append(result.getCode());
                    LogUtil.D("ProgramAccountManager", builder.toString());
                    ProgramAccountManager.this.isLoadingInfo = false;
                    // A failure without a code changes nothing beyond clearing the loading flag.
                    if (result.getCode() == null) {
                        return;
                    }

                    // http_error only logs, so a transport error keeps the current user logged in.
                    if (result.getCode().equals("http_error")) {
                        builder = new StringBuilder();
                        builder.append("onDefeat:");
                        builder.append(result.getMsg());
                        LogUtil.D("ProgramAccountManager", builder.toString());
                    } else if (result.getCode().equals("http_time_out")) {
                        builder = new StringBuilder();
                        builder.append("getUserInfo getUserInfoCount = ");
                        builder.append(getUserInfoCount);
                        builder.append(" HTTP_TIME_OUT");
                        Log.d("ProgramAccountManager", builder.toString());
                        if (getUserInfoCount < 3) {
                            ProgramAccountManager.this.getUserInfo(isUseThirdCategory);
                        }
                    } else {
                        // Any other code logs the user out in memory and notifies listeners, but
                        // does not persist, so the stored JSON remains for the next init.
                        ProgramAccountManager.this.userEntity = null;
                        ProgramAccountManager.this.notifyLoginStateListener();
                    }
                }

            }
        });
    }

    public List<ProgramAlbum> getThirdFavorList() {
        // Returns the live list; addFavorAlbum and removFavorAlbum change it in place without
        // notifying.
        return this.favorList;
    }

    public void refreshBuyAlbums() {
        // Drops the cached paid list without notifying; isBuyAlbum returns false until
        // setBuyAlbums or requestBuyAlbum fills it again.
        this.buyAlbums = null;
    }

    class LoginReceiver extends BroadcastReceiver {
        LoginReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            StringBuilder builder = new StringBuilder();
            builder.append("action = ");
            builder.append(action);
            Log.d("ProgramAccountManager", builder.toString());
            // These literals match LOGIN_ACTION and LOGOUT_ACTION; login re-queries the binding
            // and logout clears local data.
            if (action.equals("com.autofly.iflytek.account.logged.in")) {
                ProgramAccountManager.this.queryUser();
            } else if (action.equals("com.autofly.iflytek.account.logged.out")) {
                ProgramAccountManager.this.cleanUserData();
            }

        }
    }
    public void saveUserInfo() {
        // A null userEntity is written as well, so the logged-out state survives a restart.
        this.mSpUtil.putJsonObj("userEntity", this.userEntity);
    }
    public boolean isBuyAlbum(String albumId) {
        if (this.isLogin() && this.buyAlbums != null) {
            // Membership is tested with ProgramAlbum.equals against a probe carrying only this
            // album id.
            ProgramAlbum album = new ProgramAlbum();
            album.setAlbumId(albumId);
            return this.buyAlbums.contains(album);
        } else {
            return false;
        }
    }
    protected void addFavorAlbum(ProgramAlbum album) {
        // Inserts at the front with no duplicate check and no notification.
        this.favorList.add(0, album);
    }
    public void unRegisterUserDataChangeListener(UserDataChangeListener listener) {
        if (listener != null && userDataChangeListeners.contains(listener)) {
            userDataChangeListeners.remove(listener);
        }

    }

    public void setBuyAlbums(List<ProgramAlbum> albums) {
        // Replaces the list and notifies buyDataChange, unlike refreshBuyAlbums.
        buyAlbums = albums;
        notifiBuyDataChange();
    }
    protected void removFavorAlbum(String albumId) {
        ProgramAlbum album = new ProgramAlbum();
        album.setAlbumId(albumId);
        // Removes only the first element equal to the id-only probe.
        this.favorList.remove(album);
    }
    public Observable<BaseResult<String>> subscribeAlbum(String albumId) {
        // "1" subscribes and unSubscribeAlbum sends "0" to the same call. The Observable is
        // returned unsubscribed, so the caller runs it, and favorList is not updated here.
        return RemoteRepository.programSubscribeAlbum(albumId, "1");
    }

    protected boolean isFavorAlbum(String albumId) {
        ProgramAlbum album = new ProgramAlbum();
        album.setAlbumId(albumId);
        return this.favorList.contains(album);
    }
    public Observable<BaseResult<String>> unSubscribeAlbum(String albumId) {
        return RemoteRepository.programSubscribeAlbum(albumId, "0");
    }

    public void registerUserDataChangeListener(UserDataChangeListener listener) {
        if (listener != null && !this.userDataChangeListeners.contains(listener)) {
            this.userDataChangeListeners.add(listener);
        }

    }

    public void registerPreLoadingListener(PreLoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * 通知历史记录改变
     */
    private void notifiHistoryDataChange() {
        // Calls playHistoryDataChange on each registered listener; they read the list through
        // getPlayHistory.
        for (UserDataChangeListener listener : userDataChangeListeners) {
            listener.playHistoryDataChange();
        }

        Log.d(TAG, "notifiHistoryDataChange()");
    }

    /**
     * 获取历史记录
     */
    private void requestPlayHistory() {
        RemoteRepository.programgetXMLYHistoryList().subscribe(new AbstractHttpObserver<BaseResult<XmlyHistoryEntity>>() {
            @Override
            public void onSucceed(BaseResult<XmlyHistoryEntity> data) {
                // Success replaces the whole history, and failure empties it; both paths notify.
                xmlyPlayHistory.clear();
                if (data.getData() != null && data.getData().getList() != null) {
                    xmlyPlayHistory.addAll(data.getData().getList());
                }
                notifiHistoryDataChange();
            }

            @Override
            public void onDefeat(BaseResult baseResult) {
                super.onDefeat(baseResult);
                xmlyPlayHistory.clear();
                notifiHistoryDataChange();
            }
        });
    }

    public void addPlayHistory(final XmlyAlbumEntity recordEntity) {
        // Moves an existing entry to the front, found through XmlyAlbumEntity.equals. For example,
        // [A,B,C] plus B becomes [B,A,C], and plus D becomes [D,A,B,C].
        int index = xmlyPlayHistory.indexOf(recordEntity);
        Log.d(TAG, "addPlayHistory index = " + index);
        if (index != -1) {
            xmlyPlayHistory.remove(index);
            xmlyPlayHistory.add(0, recordEntity);
        } else {
            xmlyPlayHistory.add(0, recordEntity);
        }

        final NetworkManager networkManager = NetworkManager.getInstance(mContext);
        // The server copy is updated only when connected, and its reply is ignored. Listeners are
        // not notified of the local change.
        if (networkManager.isNetworkConnected()) {
            RemoteRepository.programUpdatePlayHist("1", recordEntity).subscribe(new AbstractHttpObserver<BaseResult<String>>() {
                @Override
                public void onSucceed(BaseResult<String> result) {
                }
            });
        }
    }

    public List<XmlyAlbumEntity> getPlayHistory() {
        // Returns the live list, so callers see later changes without re-fetching.
        return xmlyPlayHistory;
    }

    public void requestLogOut() {
        // With no user or an empty id there is nothing to unbind on the server, so the logged-out
        // state is only persisted and notified locally.
        if (userEntity == null) {
            saveUserInfo();
            notifyLoginStateListener();
            return;
        }
        String userId = userEntity.getId();
        if (TextUtils.isEmpty(userId)) {
            userEntity = null;
            saveUserInfo();
            notifyLoginStateListener();
            return;
        }
        // The user is cleared only after the server confirms; on failure the user stays logged in.
        RemoteRepository.accountUserUnbind(userId).subscribe(new AbstractHttpObserver<BaseResult<String>>() {
            @Override
            public void onSucceed(BaseResult<String> stringBaseResult) {
                LogUtil.D("ProgramAccountManager", "accountUserUnbind,onSucceed:" + stringBaseResult.getMsg());
                cleanUserData();
            }

            @Override
            public void onDefeat(BaseResult stringBaseResult) {
                super.onDefeat(stringBaseResult);
                LogUtil.D("ProgramAccountManager", "accountUserUnbind,onDefeat:" + stringBaseResult.getMsg());
            }
        });
    }

    /**
     * Same early branches as requestLogOut, but it never contacts the server, so all three paths
     * end with userEntity null, persisted, and notified.
     */
    public void requestLogOutLocal() {
        if (userEntity == null) {
            saveUserInfo();
            notifyLoginStateListener();
            return;
        }
        String userId = userEntity.getId();
        if (TextUtils.isEmpty(userId)) {
            userEntity = null;
            saveUserInfo();
            notifyLoginStateListener();
            return;
        }
        cleanUserData();
    }
}
