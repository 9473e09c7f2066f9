/*
 * Keeps the single current music account in memory and in a local JSON store, and tells registered
 * listeners and a global login-state setting whenever it changes. Refreshes start from
 * requestUserInfo, which runs on each network-available event and on demand. A returned account
 * goes through loginIn, which stores it and then fetches membership data into the same UserInfo;
 * an empty answer clears the account. loginOut asks the server to unbind before clearing. Changes
 * go through saveLocalUserInfo and then dispatchUserInfo, so init must create the store first, and
 * the isChanged flag makes a logout announced only after some account was announced.
 */
package com.iflytek.autofly.mediagroup.model.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.data.HttpRepository;
import com.iflytek.autofly.mediagroup.model.data.bean.MusicVipBean;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.mediagroup.model.util.SPUtil;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐账号管理
 */
public class MusicAccountManager implements NetStateMonitor.NetStateListener {
    private static final String TAG = "MusicAccountManager";

    // 登陆设备来源
    public final static int ACTION_LOGIN_SOURCE = 0;
    // 用户充值来源
    public final static int ACTION_PAY_SOURCE = 1;
    // 默认方式
    public final static int ACTION_DEFAULT_SOURCE = -1;

    /**
     * Created by init and null until then; saveLocalUserInfo dereferences it, so init must run
     * before anything that saves.
     */
    SPUtil mSpUtil = null;

    /**
     * Key under which userInfo is written as JSON in the "music_account" store and read back by
     * init.
     */
    private final static String KEY_QQ_USER_INFO = "qq_user_info";

    /**
     * Receives the whole UserInfo on each dispatch, or null after the account is cleared.
     */
    public interface OnMusicAccountStateListener {
        void onMusicAccountInfo(UserInfo musicAccountInfo);
    }

    /**
     * Allows one immediate retry of a failed membership request; nothing in this class sets it
     * back to true, so later failures are not retried.
     */
    boolean isRetryVip = true;
    /**
     * Allows one delayed retry of a failed account request; it is cleared before the retry is
     * posted and is not reset in this class.
     */
    private boolean isRetryUserInfo = true;

    // 切换账户需要更新数据，在账户信息有变化时,需要触发
    boolean isChanged = false;

    /**
     * Listeners in registration order; registerLoginStateListener keeps out null and duplicates.
     */
    private ArrayList<OnMusicAccountStateListener> loginStateListeners = new ArrayList<>();

    /**
     * Posted once, 3000 ms after the first failed account request, to repeat requestUserInfo.
     */
    private Runnable reRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("test_account", "retry user info");
            requestUserInfo();
        }
    };
    /**
     * Current account plus its membership data; null means no account is held.
     */
    private UserInfo userInfo;

    /**
     * Holder class so the instance is built on the first getInstance call, exactly once, through
     * JVM class initialisation.
     */
    private static class MusicAccountManagerHolder {
        private static final MusicAccountManager manager = new MusicAccountManager();
    }

    /**
     * Private so the holder's instance is the only way to obtain the manager.
     */
    private MusicAccountManager() {

    }

    /**
     * Loads the user saved by saveLocalUserInfo and follows the network to refresh it.
     */
    public void init(Context context) {
        mSpUtil = new SPUtil(context, "music_account");
        // Replaces any in-memory account with the one stored earlier under KEY_QQ_USER_INFO.
        userInfo = mSpUtil.getJsonObj(KEY_QQ_USER_INFO, UserInfo.class);
        // After this, every reconnect re-queries the bound account through onNetWorkAvailable.
        NetStateMonitor.getInstance().addListener(this);
    }

    /**
     * Returns the live instance, not a copy; changing it directly bypasses both the save and the
     * dispatch.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Replaces and persists the account but does not notify listeners; a caller that needs a
     * dispatch must call dispatchUserInfo itself.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // 保存为本地状态
        saveLocalUserInfo();
    }

    public static MusicAccountManager getInstance() {
        return MusicAccountManagerHolder.manager;
    }

    /**
     * Ignores null; otherwise stores the entity and dispatches it, then starts a membership
     * request whose reply dispatches again with vip data filled in.
     */
    public void loginIn(UserInfoEntity userInfoEntity) {
        if (null == userInfoEntity) {
            return;
        }
        StringBuilder builder = new StringBuilder();

        builder.append("accountId: ").append(userInfoEntity.getAccountId())
                .append(" externalType: ").append(userInfoEntity.getExternalType())
                .append(" nickName: ").append(userInfoEntity.getNickName())
                .append(" url: ").append(userInfoEntity.getHeadImgUrl());

        Log.i("test_account", builder.toString());

        // May return early for an already-held id that has vip data, but the membership request
        // below still runs and dispatches the refreshed data.
        setAccountInfo(userInfoEntity);
        // 请求会员信息
        requestUserVipInfo(ACTION_LOGIN_SOURCE);
    }

    // 重新刷新用户会员信息
    public void requestVipInfo() {
        // Tagged ACTION_PAY_SOURCE, so the stored vip bean records a refresh rather than a login;
        // the failure retry also comes through here.
        requestUserVipInfo(ACTION_PAY_SOURCE);
    }

    // 发起用户会员信息请求
    private void requestUserVipInfo(int actionSource ) {
        Log.i("test_account", "请求帐户会员信息");

        HttpRepository.musicQueryVipInfo()
                .subscribe(new AbstractHttpObserver<BaseResult<MusicVipBean>>() {
                    @Override
                    public void onSucceed(BaseResult<MusicVipBean> result) {
                        // A success with no data is handled like a failure: vip data is cleared
                        // and dispatched, but no retry is made.
                        if (result.getData() != null) {

                            MusicVipBean musicVipBean = result.getData();
                            StringBuilder vipInfo = null;
                            vipInfo = new StringBuilder("Vip: flag:[").append(musicVipBean.getGreenVipFlag())
                                    .append("]time:{")
                                    .append(musicVipBean.getGreenVipStartime())
                                    .append("}/{")
                                    .append(musicVipBean.getGreenVipEndtime())
                                    .append("}");
                            Log.i("test_account", vipInfo.toString());

                            vipInfo = new StringBuilder("sVip: flag:[").append(musicVipBean.getSuperGreenVipFlag())
                                    .append("]time:{")
                                    .append(musicVipBean.getSuperGreenVipStartime())
                                    .append("}/{")
                                    .append(musicVipBean.getSuperGreenVipEndtime())
                                    .append("}");
                            Log.i("test_account", vipInfo.toString());

                            vipInfo = new StringBuilder("8Vip: flag:[").append(musicVipBean.getEightFlag())
                                    .append("]time:{")
                                    .append(musicVipBean.getEightStartime())
                                    .append("}/{")
                                    .append(musicVipBean.getEightEndtime())
                                    .append("}");
                            Log.i("test_account", vipInfo.toString());

                            vipInfo = new StringBuilder("12Vip: flag:[").append(musicVipBean.getTwelveFlag())
                                    .append("]time:{")
                                    .append(musicVipBean.getTwelveStartime())
                                    .append("}/{")
                                    .append(musicVipBean.getTwelveEndtime())
                                    .append("}");
                            Log.i("test_account", vipInfo.toString());

                            // Stamps the source passed in (login 0 or pay 1) onto the bean before
                            // saving and dispatching.
                            setAccountVipInfo(musicVipBean, actionSource);
                        } else {
                            setAccountVipInfo(null);
                            Log.i("test_account", "vip code: " + result.getCode() + " msg: " + result.getMsg());
                        }
                    }

                    @Override
                    public void onDefeat(BaseResult result) {
                        super.onDefeat(result);
                        Log.i("test_account", "vip code: " + result.getCode() + " msg: " + result.getMsg());

                        // Clears earlier membership data before the single retry, so listeners see
                        // no vip until the retry succeeds.
                        setAccountVipInfo(null);
                        if (isRetryVip) {
                            // Retries at once rather than delayed, and as a pay-source request
                            // even when the first call came from loginIn.
                            requestVipInfo();
                            isRetryVip = false;
                            Log.i("test_account", "retry vip info");

                        }
                    }
                });

    }

    // 向服务器查询绑定的音乐账户：有则登录(并请求会员信息)，没有则清除本地账户；失败时重试一次
    public void requestUserInfo() {
        Log.i("test_account", "请求帐户信息");
        RemoteRepository.musicQueryUserInfo(null)
                .subscribe(new AbstractHttpObserver<BaseResult<List<UserInfoEntity>>>() {
                    @Override
                    public void onSucceed(BaseResult<List<UserInfoEntity>> result) {
                        // Only the first bound account in the list is used; a null or empty list
                        // means no account is bound.
                        if (result.getData() != null && !result.getData().isEmpty()) {
                            loginIn(result.getData().get(0));
                        } else {
                            // Clears the account, saves that, and dispatches null; the null
                            // dispatch is skipped if nothing was announced since the previous one.
                            handleLoginOut();
                        }
                    }

                    @Override
                    public void onDefeat(BaseResult result) {
                        super.onDefeat(result);
                        Log.i("test_account", "user code: " + result.getCode() + " msg: " + result.getMsg());
                        // The flag is cleared before posting, so if the delayed retry fails too,
                        // no further retry is scheduled.
                        if (isRetryUserInfo) {
                            isRetryUserInfo = false;
                            Dispatch.I.postDelayed(reRunnable, 3000);
                        }
                    }
                });
    }

    public boolean isAccountLogin() {
        return isLogin();
    }

    /**
     * Logged in only when the system property persist.sys.navi.uid is non-empty, an account is
     * held, and UserInfo.isLogin agrees; the property is read again on every call.
     */
    public boolean isLogin() {
        String navi_id = SystemPropertiesUtil.getStringProp("persist.sys.navi.uid", "");
        Log.d(TAG, "persist.sys.navi.uid = " + navi_id);
        return (navi_id != null && !navi_id.isEmpty()) && userInfo != null && userInfo.isLogin();
    }


    public boolean isInvalid() {
        return true;
    }

    // 退出登录,需要走解绑后的流程
    public void loginOut() {

        // With no account held there is nothing to unbind, and nothing is dispatched.
        if (userInfo == null) {
            return;
        }

        // flush data
        if (null == userInfo.userInfoEntity) {
            // Without a server entity there is no id to unbind, so the account is only cleared
            // locally.
            handleLoginOut();
            return;
        }
        StringBuilder builder = new StringBuilder("unbind Music User : id ");
        builder.append(userInfo.userInfoEntity.getId());
        Log.i("test_account", builder.toString());
        // The unbind request is asynchronous; the local account stays until its reply arrives.
        loginOut(userInfo.userInfoEntity.getId());
    }

    // 按用户id退出,需要走解绑定流程
    public void loginOut(String userId) {
        // flush data
        if (userId == null || userId.length() == 0) {
            // A null or empty id skips the server call and clears locally at once.
            handleLoginOut();
            return;
        }
        RemoteRepository.accountUserUnbind(userId)
                .subscribe(new AbstractHttpObserver<BaseResult<String>>() {
                    @Override
                    public void onSucceed(BaseResult<String> result) {
                        handleLoginOut();
                    }

                    @Override
                    public void onDefeat(BaseResult result) {
                        super.onDefeat(result);
                        // On failure the local account is cleared only when UserInfo.isInvalidData
                        // returns false for the result code; otherwise it stays and nothing is
                        // dispatched.
                        if (!UserInfo.isInvalidData(result.getCode())) {
                            // flush data
                            handleLoginOut();
                        }
                    }
                });
    }

    // 处理用户退出操作
    private void handleLoginOut() {
        // flush data
        clearData();
        // dispatch result
        dispatchUserInfo(userInfo);
    }

    // 登陆或设置用户信息
    private void setAccountInfo(UserInfoEntity userInfo) {
        // Creates the holder on first login so the entity and the later vip data share one
        // UserInfo.
        if (this.userInfo == null) {
            this.userInfo = new UserInfo();
        }
        // 同一账号且已有会员信息时，不重复分发
        if ((this.userInfo.userInfoEntity != null && userInfo != null)
                && TextUtils.equals(this.userInfo.userInfoEntity.getId(), userInfo.getId())) {
            // Same id without vip data falls through and is refreshed and dispatched; e.g. id "a"
            // held with vip data and "a" returned again ends here with no save or dispatch.
            if (this.userInfo.mMusicVipBean != null) {
                Log.i("test_account", "duplicate dispatch return");
                return;
            }
        }
        // Replaces only the entity; any vip bean already held stays until the membership reply
        // replaces it.
        this.userInfo.userInfoEntity = userInfo;
        // 保存为本地状态
        saveLocalUserInfo();
        // dispatch result
        dispatchUserInfo(this.userInfo);
    }

    // 设置用户会员信息,触发回调(登陆)
    final void setAccountVipInfo(MusicVipBean musicInfo) {
        // Uses ACTION_DEFAULT_SOURCE (-1); a null bean carries no source at all.
        setAccountVipInfo(musicInfo, ACTION_DEFAULT_SOURCE);
    }

    final void setAccountVipInfo(MusicVipBean musicInfo, int actionSource) {
        // A vip reply that arrives after the account was cleared is dropped rather than recreating
        // an account.
        if (userInfo == null) {
            return;
        }

        // A null bean overwrites earlier vip data, which is how failed requests reset membership.
        this.userInfo.mMusicVipBean = musicInfo;

        if (this.userInfo.mMusicVipBean != null) {
            this.userInfo.mMusicVipBean.actionSource = actionSource;
        }
        // 保存为本地状态
        saveLocalUserInfo();
        // dispatch result
        dispatchUserInfo(this.userInfo);
    }

    // 发送用户状态变化
    public void dispatchUserInfo(UserInfo userInfo) {
        // A null dispatch is sent only when isChanged is set, meaning an account was dispatched or
        // handed to a new listener since the last null; e.g. two logouts in a row notify once. A
        // non-null dispatch is always sent and sets the flag.
        if (null == userInfo) {
            if (!isChanged) return;
            else isChanged = false;
        } else {
            isChanged = true;
        }
        Log.i("MusicAccountManager", "dispatchUserInfo: userInfo");
        // Listeners are called directly in registration order with the same UserInfo instance; the
        // global login state is then published as 1 for an account and 0 for null.
        for (OnMusicAccountStateListener musicAccountStateListener : loginStateListeners) {
            musicAccountStateListener.onMusicAccountInfo(userInfo);
        }
        // 登录状态发送
        SettingsGlobalUtil.getInstance().notifyLoginState("sys.login.state.qq", null == userInfo ? 0 : 1);
    }

    // 删除本地用户数据
    private void clearData() {
        // With userInfo null, later vip replies stop at the null check in setAccountVipInfo, and
        // saveLocalUserInfo is called with null so the stored entry reflects the cleared account.
        this.userInfo = null;
        // 保存为本地状态
        saveLocalUserInfo();
    }

    public void registerLoginStateListener(OnMusicAccountStateListener musicAccountStateListener) {
        // Null and already-registered listeners are ignored without any callback.
        if (musicAccountStateListener == null || loginStateListeners.contains(musicAccountStateListener)) {

        } else {
            loginStateListeners.add(musicAccountStateListener);
            // 立即响应(如果当前有数据)
            if (userInfo != null) {
                // Setting isChanged here lets a later logout reach the new listener even if no
                // dispatch happened before.
                isChanged = true;
                // Only the new listener is called; the global login-state setting is not touched.
                musicAccountStateListener.onMusicAccountInfo(userInfo);

            }
        }
    }

    public void unRegisterLoginStateListener(OnMusicAccountStateListener musicAccountStateListener) {
        // Removing a listener that was never registered does nothing.
        if (musicAccountStateListener != null && loginStateListeners.contains(musicAccountStateListener)) {
            loginStateListeners.remove(musicAccountStateListener);
        }
    }


    /**
     * 保存为本地状态
     */
    private void saveLocalUserInfo() {
        // Called after each change to userInfo; throws a NullPointerException if init has not yet
        // created mSpUtil.
        mSpUtil.putJsonObj(KEY_QQ_USER_INFO, userInfo);
    }

    @Override
    public void onNetWorkAvailable(int netType) {
        // Each reconnect re-queries the account; the one-shot retry flags are not reset here.
        requestUserInfo();
    }

    /**
     * Losing the network leaves the held account and the listeners untouched.
     */
    @Override
    public void onNetWorkUnavailable() {

    }
}
