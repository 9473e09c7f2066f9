/*
 * Wraps a remote personal-data service that is reached over Android IPC, and exposes its account,
 * radio favourites, seat, key, app-data and user operations as plain method calls. One
 * process-wide instance is created by getInstance, and its constructor starts the bind at once.
 * Until onServiceConnected stores the binder proxy, each method that checks the proxy returns
 * null, false or 0, or does nothing. Callers that need the connection can register a
 * PersonalMangerCallBack: it runs on each connection, or runs at once if the service is already
 * bound. On connection a listener stub is registered with the service, and it relays login,
 * logout, update and switch events to the locally registered AccountChangeListeners on a thread
 * pool.
 */
package com.beltenor.apps.commoninterface.userservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.commoninterface.userservice.bean.AppInfo;
import com.beltenor.apps.commoninterface.userservice.bean.Apps;
import com.beltenor.apps.commoninterface.userservice.bean.Keys;
import com.beltenor.apps.commoninterface.userservice.bean.RadioCollect;
import com.beltenor.apps.commoninterface.userservice.bean.Seats;
import com.beltenor.apps.commoninterface.userservice.bean.User;
import com.beltenor.apps.commoninterface.userservice.bean.UserLogin;
import com.beltenor.apps.commoninterface.userservice.listener.AccountChangeListener;
import com.iflytek.autofly.xutils.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PersonalCenterManager {

    private static String TAG = "PersonlCenterManager";

    /**
     * Binder proxy to the remote service. It is null before the first connection, after
     * onServiceDisconnected and after unbindService, and isReady and every guarded method test it
     * for null.
     */
    private IPersonalService mIPersonalService;
    /**
     * The single process-wide instance. It is only created inside getInstance while holding the
     * PersonalCenterManager.class lock, so two threads calling getInstance at the same time still
     * get one object.
     */
    private static PersonalCenterManager mPersonalCenterManager;
    private Context mContext;
    private Object lock = new Object();
    /**
     * Copy-on-write list, so dispatch tasks on pool threads iterate a snapshot. Adding or removing
     * a listener from another thread during a dispatch cannot throw
     * ConcurrentModificationException, but it only affects dispatches that start afterwards.
     */
    private List<AccountChangeListener> mAccountChangeList = new CopyOnWriteArrayList<>();

    /**
     * Readiness callback. It receives the singleton once the service proxy is set, so code inside
     * callBack can use the accessors without hitting the not-bound fallbacks.
     */
    public interface PersonalMangerCallBack{
        void callBack(PersonalCenterManager personlCenterManager);
    }

    /**
     * Stub registered with the service on each connection. It is cleared on disconnect or unbind,
     * so each reconnection creates and registers a fresh stub with its own thread pool.
     */
    private AccountChangeListenerImp listenerImp;
    /**
     * Static list guarded by the PersonalCenterManager.class lock. Entries are not removed after
     * they run, so they run again on every later onServiceConnected until
     * removePersonalMangerCallBack takes them out.
     */
    private static List<PersonalMangerCallBack> mPersonalMangerCallBackList = new ArrayList<>();

    /**
     * The same connection object is passed to bindService and to unbindService. Android matches
     * the two calls by this reference.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG,"onServiceDisconnected name = " + name);
            // Clearing the proxy makes isReady return false, and every guarded accessor falls back
            // to its null, false or 0 result until the next connection.
            mIPersonalService = null;
            listenerImp = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG,"onServiceConnected name = " + name);
            // asInterface wraps the raw binder in the generated proxy, or returns the local
            // implementation when the service runs in the same process.
            mIPersonalService = IPersonalService.Stub.asInterface(service);
            listenerImp = new AccountChangeListenerImp();
            try {
                // If this registration fails, the error is only printed and the proxy stays set,
                // so isReady reports true but no account events will ever reach
                // mAccountChangeList.
                mIPersonalService.addAccountChangelistener(listenerImp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            List<PersonalMangerCallBack> callBacks;
            // The callbacks are copied while holding the class lock and then run outside it.
            // Callback code then does not hold the lock, and a getInstance call on another thread
            // that adds to the list cannot disturb this loop.
            synchronized (PersonalCenterManager.class){
                callBacks = new ArrayList<>(mPersonalMangerCallBackList);
            }
            if(callBacks.size() > 0){
                for (PersonalMangerCallBack callBack:callBacks){
                    // Runs on the thread that delivers onServiceConnected, which Android makes the
                    // main thread for bindService. A slow callback therefore delays the other
                    // callbacks in this loop.
                    callBack.callBack(PersonalCenterManager.mPersonalCenterManager);
                }
            }
        }
    };

    /**
     * Only reachable from getInstance. The bind is asynchronous, so the new instance is never
     * ready when the constructor returns; callers must use the callback form of getInstance or
     * poll isReady.
     */
    private PersonalCenterManager(Context context) {
        // mContext holds the application context of whatever context was passed to the first
        // getInstance call, so no Activity is retained.
        mContext = context.getApplicationContext();
        bindService();
    }

    private void bindService(){
        LogUtil.i(TAG,"bindService");
        Intent intent = new Intent("com.beltenor.apps.start.PersonalService");
        // Setting the package makes the intent explicit, which current Android versions require
        // for bindService.
        intent.setPackage("com.beltenor.apps.commonservice");
        // BIND_AUTO_CREATE starts the service if it is not running. The boolean result is ignored,
        // so a bind that cannot be made leaves the instance not ready and fires no callbacks.
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Synchronous form of getInstance. The context is only used on the first call; later calls
     * return the existing instance whatever context they pass.
     */
    public static PersonalCenterManager getInstance(Context context){
        synchronized (PersonalCenterManager.class){
            if(null == mPersonalCenterManager) {
                mPersonalCenterManager = new PersonalCenterManager(context);
            }
            return mPersonalCenterManager;
        }
    }

    /**
     * Three cases. On the first call the instance is created and the callback is queued for
     * onServiceConnected. If the instance exists and is bound, the callback runs right away on the
     * caller's thread. If it exists but is not yet bound, the callback is queued. Queued callbacks
     * are compared with contains, so passing the same callback twice queues it once.
     */
    public static void getInstance(Context context,PersonalMangerCallBack callBack){
        synchronized (PersonalCenterManager.class){
            if(null == mPersonalCenterManager) {
                LogUtil.i(TAG,"getInstance callBack PersonlCenterManager = null");
                mPersonalCenterManager = new PersonalCenterManager(context);
                if(!mPersonalMangerCallBackList.contains(callBack)){
                    mPersonalMangerCallBackList.add(callBack);
                }
            }else{
                if(mPersonalCenterManager.isReady()){
                    LogUtil.i(TAG,"getInstance callBack PersonlCenterManager notnull  isReady");
                    // This call runs while holding the PersonalCenterManager.class lock. Other
                    // threads calling getInstance or removePersonalMangerCallBack wait until the
                    // callback returns.
                    callBack.callBack(mPersonalCenterManager);
                }else {
                    if(!mPersonalMangerCallBackList.contains(callBack)){
                        LogUtil.i(TAG,"getInstance callBack PersonlCenterManager not ready");
                        mPersonalMangerCallBackList.add(callBack);
                    }
                }
            }
        }
    }

    /**
     * True from onServiceConnected until onServiceDisconnected or unbindService.
     */
    public boolean isReady(){
        return null != mIPersonalService;
    }



    /**
     * Reads the field twice and catches every Exception, not only RemoteException. Any runtime
     * failure inside the proxy call also ends as a null result.
     */
    public UserLogin getUserLogin(){
        if(mIPersonalService == null){
            LogUtil.i(TAG,"getUserState: mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.getUserLogin();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG,"getUserLogin: RemoteException= "+e);
            return null;
        }
    }

    public boolean setUserLogin(UserLogin userLogin){
        if(mIPersonalService == null){
            LogUtil.i(TAG,"setUserLogin : mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.setUserLogin(userLogin);
        } catch (Exception e) {
            LogUtil.e(TAG,"setUserLogin: RemoteException= "+e);
           return false;
        }
    }

    /**
     * Returns 0 when not bound and also on failure, so callers cannot tell an unreachable service
     * from a type with no favourites.
     */
    public int getCollectSizeByType(int type){
        if(mIPersonalService == null){
            LogUtil.e(TAG, "getCollectSizeByType mIPersonalService = null");
            return 0;
        }
        try {
            return mIPersonalService.getCollectSizeByType(type);
        } catch (Exception e) {
            LogUtil.e(TAG, "getCollectSizeByType e = " + e.getMessage());
            return 0;
        }
    }

    public List<RadioCollect> getRadioCollectList(int sourceType, boolean isOrderByDate){
        // Copying the field into a local keeps the null check and the remote call on the same
        // reference, even if onServiceDisconnected clears the field on another thread in between.
        // The same pattern is used by most methods below.
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.e(TAG, "getRadioCollectList null");
            // A null result means not bound or a remote failure, unlike any list the service
            // itself returns.
            return null;
        }
        try {
            return service.getRadioCollectList(sourceType,isOrderByDate);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getRadioCollectList e = " + e);
            return null;
        }
    }

    /**
     * Returns false both for "not collected" and for "could not ask the service"; check isReady
     * when the difference matters.
     */
    public boolean isRadioCollected(int sourceType, int collectId){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.e(TAG, "isRadioCollected null");
            return false;
        }
        try {
            return service.isRadioCollected(sourceType,collectId);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "isRadioCollected e = " + e);
            return false;
        }
    }

    public boolean collectRadio(RadioCollect radioCollect){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.e(TAG, "collectRadio null");
            return false;
        }
        try {
            return service.collectRadio(radioCollect);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "collectRadio e = " + e);
            return false;
        }
    }

    public boolean cancelCollectRadio(int sourceType, int collectId){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.e(TAG, "cancelCollectRadio null");
            return false;
        }
        try {
            return service.cancelCollectRadio(sourceType,collectId);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "cancelCollectRadio e = " + e);
            return false;
        }
    }

    /**
     * Batch call for the whole list in one IPC transaction. Any exception, including runtime ones,
     * is turned into false.
     */
    public boolean collectRadios(List<RadioCollect> radioCollectList){
        if(mIPersonalService == null){
            LogUtil.e(TAG, "collectRadios mIPersonalService = null");
            return false;
        }
        try {
            return mIPersonalService.collectRadios(radioCollectList);
        } catch (Exception e) {
            LogUtil.e(TAG, "collectRadios e = " + e.getMessage());
            return false;
        }
    }

    public boolean cancelCollectRadios(List<RadioCollect> radioCollectList){
        if(mIPersonalService == null){
            LogUtil.e(TAG, "cancelCollectRadios mIPersonalService = null");
            return false;
        }
        try {
            return mIPersonalService.cancelCollectRadios(radioCollectList);
        } catch (Exception e) {
            LogUtil.e(TAG, "cancelCollectRadios e = " + e.getMessage());
            return false;
        }
    }

    /**
     * Deletes every radio favourite of the given source type in one remote call. It returns false
     * when not bound, when an exception occurs, or when the service itself reports false.
     */
    public boolean deleteRadioCollects(int sourceType){
        if(mIPersonalService == null){
            LogUtil.e(TAG, "deleteRadioCollects mIPersonalService = null");
            return false;
        }
        try {
            return mIPersonalService.deleteRadioCollects(sourceType);
        } catch (Exception e) {
            LogUtil.e(TAG, "deleteRadioCollects e = " + e.getMessage());
            return false;
        }
    }

    //车联网状态等等其他数据

    public boolean isOnline() {
        // Reports false when not bound, so "offline" and "service unavailable" look the same to
        // callers.
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"isOnline: mIPersonalService null");
            return false;
        }
        try {
            return service.isOnline();
        } catch (RemoteException e) {
            LogUtil.e(TAG,"isOnline: RemoteException= "+e);
            return  false;
        }
    }

    public boolean isCarRunning() {
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"isCarRunning: mIPersonalService null");
            return false;
        }

        try {
            return service.isCarRunning();
        } catch (RemoteException e) {
            LogUtil.e(TAG,"isCarRunning: RemoteException= "+e);
            return false;
        }
    }

    /**
     * Returns nothing, so a call made while not bound or one that fails remotely is only visible
     * in the log.
     */
    public void setUserState(int userState) {
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"setUserState: mIPersonalService null");
            return;
        }
        try {
            LogUtil.d(TAG,"setUserState:"+userState);
            service.setUserState(userState);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"setUserState: RemoteException= "+e);
        }
    }


    public boolean saveSeatAdjustment(Seats seats){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"saveSeatAdjustment : mIPersonalService null");
            return false;
        }
        try {
            return service.saveSeatAdjustment(seats);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"saveSeatAdjustment: RemoteException= "+e);
            return false;
        }
    }

    /**
     * Seat settings are keyed by carId; null means not bound or failure.
     */
    public Seats getSeatAdjustment(String carId){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"getSeatAdjustment: mIPersonalService null");
            return null;
        }

        try {
            return service.getSeatAdjustment(carId);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"getSeatAdjustment: RemoteException= "+e);
            return  null;
        }
    }


    /**
     * Catches every Exception here, unlike the keys query methods below, which only catch
     * RemoteException.
     */
    public boolean savekeysInfo(Keys keys){
        if(mIPersonalService == null){
            LogUtil.i(TAG,"savekeysInfo : mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.savekeysInfo(keys);
        } catch (Exception e) {
            LogUtil.e(TAG,"savekeysInfo: RemoteException= "+e);
            return false;
        }
    }

    /**
     * This method and queryKeysInfoByCar take the same carId argument but call two different
     * remote methods.
     */
    public Keys queryKeysInfo(String carId){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"queryKeysInfo : mIPersonalService null");
            return null;
        }
        try {
            return service.queryKeysInfo(carId);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"queryKeysInfo: RemoteException= "+e);
            return null;
        }
    }

    public Keys queryKeysInfoByCar(String carId){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"queryKeysInfo : mIPersonalService null");
            return null;
        }
        try {
            return service.queryKeysInfoByCar(carId);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"queryKeysInfo: RemoteException= "+e);
            return null;
        }
    }

    public boolean saveAppsInfo(Apps appKey){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"saveAppsInfo : mIPersonalService null");
            return false;
        }
        try {
            return service.saveAppsInfo(appKey);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"saveAppsInfo: RemoteException= "+e);
            return false;
        }
    }

    /**
     * On RemoteException control falls through to the shared null return after the catch.
     */
    public Apps queryAppsInfo(String uid){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"queryAppsInfo : mIPersonalService null");
            return null;
        }
        try {
            return service.queryAppsInfo(uid);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"queryAppsInfo: RemoteException= "+e);
        }
        return null;
    }

    /**
     * Fire-and-forget: failures are only logged, and a null appKey is passed to the service
     * unchanged.
     */
    public void setAppKey(String appKey){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.e(TAG, "setAppKey mIPersonalService is null ");
            return;
        }

        try {
            LogUtil.e(TAG,"setAppKey");
            service.setAppKey(appKey);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "setAppKey e = " + e);
            ;
        }
    }

    public String getAppKey(){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.e(TAG, "getAppKey mIPersonalService is null ");
            return null;
        }
        try {
            return service.getAppKey();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getAppKey e = " + e);
            return null;
        }
    }

    /**
     * Stores the voucher in the remote service. This manager keeps no local copy, so
     * getThirdAppLoginVoucher always asks the service.
     */
    public void setThirdAppLoginVoucher(String voucher) {
        IPersonalService service = mIPersonalService;
        if (service == null) {
            LogUtil.e(TAG, "setThirdAppLoginVoucher mIPersonalService is null ");
            return;
        }
        try {
            LogUtil.e(TAG, "setThirdAppLoginVoucher");
            service.setThirdAppLoginVoucher(voucher);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getUuid e = " + e);
        }
    }

    public String getThirdAppLoginVoucher() {
        IPersonalService service = mIPersonalService;
        if (service == null) {
            LogUtil.e(TAG, "getThirdAppLoginVoucher mIPersonalService is null ");
            return null;
        }
        try {
            return service.getThirdAppLoginVoucher();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getUuid e = " + e);
            return null;
        }
    }

    /**
     * The appId is checked against the allowed modes before the service is touched. An unknown
     * appId returns false even while bound, without any IPC.
     */
    public boolean saveOtherAppInfo(int appId, String paramsName, String paramsValue) {
        if(!isModeLegal(appId)){
            LogUtil.i(TAG,"saveOtherAppInfo: "+appId+" illegality");
            return false;
        }
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"saveOtherAppInfo: mIPersonalService null");
            return false;
        }
        LogUtil.i(TAG, "saveOtherAppInfo: keys=" + paramsName + " values=" + paramsValue);
        try {
            return service.saveOtherAppInfo(appId,paramsName,paramsValue);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"saveOtherAppInfo: RemoteException= "+e);
           return false;
        }
    }
    /**
     * Unlike saveOtherAppInfo, a RemoteException is not caught here and propagates to the caller.
     * Only an illegal appId or a missing binding yield false.
     */
    public boolean saveOtherAppInfoByOther(int appId, String paramsName, String paramsValue, String other) throws RemoteException {
        if(!isModeLegal(appId)){
            LogUtil.i(TAG,"saveOtherAppInfoByOther: "+appId+" illegality");
            return false;
        }
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"saveOtherAppInfo: mIPersonalService null");
            return false;
        }
        LogUtil.i(TAG, "saveOtherAppInfo: keys=" + paramsName + " values=" + paramsValue+"  other"+other);
        return service.saveOtherAppInfoByOther(appId,paramsName,paramsValue,other);
    }

    /**
     * Null means an illegal appId, not bound, a remote failure, or no value stored for paramsName.
     */
    public String getOtherAppInfo(int appId, String paramsName){
        if(!isModeLegal(appId)){
            LogUtil.i(TAG,"getOtherAppInfo: "+appId+" illegality");
            return null;
        }
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"getOtherAppInfo: mIPersonalService null");
            return null;
        }
        try {
            return service.getOtherAppInfo(appId,paramsName);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"getOtherAppInfo: RemoteException= "+e);
            return null;
        }
    }

    /**
     * Declares RemoteException and lets it propagate; the illegal-mode and not-bound cases still
     * return null.
     */
    public AppInfo getOtherAppInfoContainOther(int appId, String paramsName) throws RemoteException {
        if(!isModeLegal(appId)){
            LogUtil.i(TAG,"getOtherAppInfo: "+appId+" illegality");
            return null;
        }
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"getOtherAppInfo: mIPersonalService null");
            return null;
        }
        return service.getOtherAppInfoContainOther(appId,paramsName);
    }

    /**
     * Same contract as getOtherAppInfoContainOther, but it returns every AppInfo entry for the
     * appId.
     */
    public List<AppInfo> getAllOtherAppInfoContainOther(int appId) throws RemoteException {
        if(!isModeLegal(appId)) {
            LogUtil.i(TAG,"getAllOtherAppInfoContain: "+appId+" illegality");
            return null;
        }
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"getAllOtherAppInfoContain: mIPersonalService null");
            return null;
        }
        return service.getAllOtherAppInfoContainOther(appId);
    }

    /**
     * Returns the service's map of parameter names to values for one appId. Null covers an illegal
     * id, not bound, or a remote failure.
     */
    public Map<String, String> getAllOtherAppInfo(int appId){
        if(!isModeLegal(appId)) {
            LogUtil.i(TAG,"getAllOtherAppInfo: "+appId+" illegality");
            return null;
        }
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"getAllOtherAppInfo: mIPersonalService null");
            return null;
        }
        try {
            return service.getAllOtherAppInfo(appId);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"getAllOtherAppInfo: RemoteException= "+e);
            return null;
        }
    }

    /**
     * No isModeLegal check is made here, so any appId is forwarded to the service.
     */
    public boolean deleteAllOtherAppInfo(int appId) {
        IPersonalService service = mIPersonalService;
        if (service == null) {
            LogUtil.e(TAG, "deleteAllOtherAppInfo mIPersonalService is null ");
            return false;
        }
        try {
            return service.deleteAllOtherAppInfo(appId);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "deleteAllOtherAppInfo e = " + e);
            return false;
        }
    }

    /**
     * The appId is validated before the binding is checked, the same order as in the other per-app
     * methods.
     */
    public boolean deleteOtherAppInfo(int appId, String paramsName){
        if(!isModeLegal(appId)) {
            LogUtil.i(TAG,"deleteOtherAppInfo: "+appId+" illegality");
            return false;
        }
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"deleteOtherAppInfo: mIPersonalService null");
            return false;
        }
        try {
            return service.deleteOtherAppInfo(appId,paramsName);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"deleteOtherAppInfo: RemoteException= "+e);
            return false;
        }
    }

    /**
     * Null means not bound or a remote failure; the identifier is fetched from the service on
     * every call and not cached.
     */
    public String getTuid() {
        IPersonalService service = mIPersonalService;
        if (service == null) {
            LogUtil.e(TAG, "getTuid null");
            return null;
        }
        try {
            return service.getTuid();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getTuid e = " + e);
            return null;
        }
    }

    public String getUuid() {
        IPersonalService service = mIPersonalService;
        if (service == null) {
            LogUtil.e(TAG, "getUuid null");
            return null;
        }
        try {
            return service.getUuid();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getUuid e = " + e);
            return null;
        }
    }

    /**
     * On RemoteException control falls through to the shared null return.
     */
    public List<User> getAllUser(){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"getAllUser : mIPersonalService null");
            return null;
        }
        try {
            return service.getAllUser();
        } catch (RemoteException e) {
            LogUtil.e(TAG,"getAllUser: RemoteException= "+e);
        }
        return null;
    }

    /**
     * Catches every Exception, so any runtime failure in the proxy also gives null.
     */
    public User queryUserInfo(String uid){
        if(mIPersonalService == null){
            LogUtil.i(TAG,"queryUserInfo : mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.queryUserInfo(uid);
        } catch (Exception e) {
            LogUtil.e(TAG,"queryUserInfo: RemoteException= "+e);
        }
        return null;
    }

    /**
     * Returns the service's result. False covers not bound, any exception, and a refusal by the
     * service.
     */
    public boolean saveUserInfo(User user){
        if(mIPersonalService == null){
            LogUtil.i(TAG,"saveUserInfo : mIPersonalService null");
            return false;
        }
        LogUtil.i(TAG,"saveUserInfo");
        try {
            return mIPersonalService.saveUserInfo(user);
        } catch (Exception e) {
            LogUtil.e(TAG,"saveUserInfo: RemoteException= "+e);
            return false;
        }
    }

    /**
     * Returns false both when not bound and when the remote call fails.
     */
    public boolean deleteUser(String uid){
        IPersonalService service = mIPersonalService;
        if(service == null){
            LogUtil.i(TAG,"deleteUser : mIPersonalService null");
            return false;
        }
        try {
            return service.deleteUser(uid);
        } catch (RemoteException e) {
            LogUtil.e(TAG,"deleteUser: RemoteException= "+e);
            return false;
        }
    }

    /**
     * The proxy is used without a null check, so callers must ensure isReady() is true first. Only
     * RemoteException is caught.
     */
    public void updateFeature(){
        try {
            mIPersonalService.updateFeatureIds();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on binder threads of this process. Each event returns at once and hands the fan-out to
     * the pool, so the remote caller is not blocked by local listeners.
     */
    private class AccountChangeListenerImp extends IAccountChangeListener.Stub{
        /**
         * A cached pool runs each submitted event as its own task. Two events that arrive close
         * together can therefore reach listeners concurrently and in either order, for example a
         * logout before the preceding login.
         */
        private ExecutorService theadPools = Executors.newCachedThreadPool();;
        @Override
        public void onAccoutnLogin() throws RemoteException {
            // Skips submitting a task when no listener is registered. The listeners actually
            // notified are those present when the task runs, not when the event arrived.
            if(mAccountChangeList == null || 0 == mAccountChangeList.size()){
                return;
            }
            LogUtil.i(TAG,"onAccoutnLogin");
            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    for (AccountChangeListener listener:mAccountChangeList){
                        listener.onAccoutnLogin();
                    }
                }
            });
        }

        @Override
        public void onAccoutnLogout() throws RemoteException {
            if(mAccountChangeList == null || 0 == mAccountChangeList.size()){
                return;
            }
            LogUtil.i(TAG,"onAccoutnLogout ");
            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    for (AccountChangeListener listener:mAccountChangeList){
                        listener.onAccoutnLogout();
                    }
                }
            });
        }

        @Override
        public void onAccountUpdate() throws RemoteException {
            if(mAccountChangeList == null || 0 == mAccountChangeList.size()){
                return;
            }
            LogUtil.i(TAG,"onAccountUpdate type");
            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    for (AccountChangeListener listener:mAccountChangeList){
                        listener.onAccountUpdate();
                    }
                }
            });
        }

        @Override
        public void onAccoutnSwitch() throws RemoteException {
            if(mAccountChangeList == null || 0 == mAccountChangeList.size()){
                return;
            }
            LogUtil.i(TAG,"onAccoutnSwitch type");
            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    for (AccountChangeListener listener:mAccountChangeList){
                        listener.onAccoutnSwitch();
                    }
                }
            });
        }
    }

    /**
     * True only when mode is among UserCenterConstants.ModesType.MODE_LIST. The list view is
     * rebuilt and searched on each call.
     */
    private boolean isModeLegal(int mode){
        return Arrays.asList(UserCenterConstants.ModesType.MODE_LIST).contains(mode);
    }

    /**
     * After this, mConnection is null, so a second call does nothing. The singleton stays in
     * place, and nothing in this class binds again, so the instance stays not ready for the rest
     * of the process.
     */
    public void unbindService() {
        if (mContext != null && mConnection != null) {
            mContext.unbindService(mConnection);
            mConnection = null;
            mIPersonalService = null;
            listenerImp = null;
        }
    }

    /**
     * Duplicates are ignored through contains, so a listener added twice is notified once per
     * event.
     */
    public void addAccountChangelistener(AccountChangeListener listener){
        if(mAccountChangeList != null && !mAccountChangeList.contains(listener)) {
            mAccountChangeList.add(listener);
        }
    }

    /**
     * Removal takes effect for dispatch tasks that start afterwards. A task already iterating its
     * snapshot may still call this listener once.
     */
    public void removeAccountChangelistener(AccountChangeListener listener){
        if(mAccountChangeList != null && mAccountChangeList.contains(listener)) {
            mAccountChangeList.remove(listener);
        }
    }

    /**
     * Queued readiness callbacks otherwise stay in the static list and run on every later
     * connection. Removing one stops that, and the class lock keeps this removal consistent with
     * getInstance.
     */
    public void removePersonalMangerCallBack(PersonalMangerCallBack callBack){
        synchronized (PersonalCenterManager.class){
            if(mPersonalMangerCallBackList.contains(callBack)) {
                mPersonalMangerCallBackList.remove(callBack);
            }
        }
    }

    /**
     * Like updateFeature, this uses the proxy without a null check, so isReady() must be true
     * before calling it.
     */
    public void logOut(){
        LogUtil.i(TAG,"logOut");
        try {
            mIPersonalService.logOut();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
