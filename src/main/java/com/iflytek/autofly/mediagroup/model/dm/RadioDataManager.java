/*
 * Central radio data hub that keeps in-memory copies of favourites, recent history, local FM/AM
 * station lists and online and ranking station lists, and notifies several listener groups when
 * they change. Calls that fetch data, initialise or load the local station list are posted to one
 * background HandlerThread, so they run in the order they were posted. The initialisation message
 * is queued first by the constructor, which means later posts find the repositories ready.
 * Hardware scan events arrive through an inner scan listener and update the local lists. Favourite
 * and history changes arrive through an inner data listener and are fanned out to registered
 * listeners and presenters.
 */
package com.iflytek.autofly.mediagroup.model.dm;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.entity.RadioInfoResp;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.listener.IRadioDataListener;
import com.iflytek.autofly.ent.listener.IRadioScanListener;
import com.iflytek.autofly.ent.repository.FavorDataManager;
import com.iflytek.autofly.ent.repository.LocalRadioDataManager;
import com.iflytek.autofly.ent.repository.LocalRepository;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.external.IRadioCollectionContract;
import com.iflytek.autofly.mediagroup.model.external.IRadioPresenterContract;
import com.iflytek.autofly.mediagroup.model.external.RadioConstants;
import com.iflytek.autofly.mediagroup.model.identify.entity.DefRadioEntity;
import com.iflytek.autofly.mediagroup.model.identify.entity.RadioCategoryEntity;
import com.iflytek.autofly.mediagroup.model.util.listener.OnlineDataChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton. The first getInstance call fixes the Context and starts the background
 * thread, and later calls return that same instance whatever context they pass.
 */
public class RadioDataManager {
    private static final String TAG = "RadioDataManager";
    /**
     * Online stations grouped by category name. Rebuilt from mNetRadioList after each online
     * response, and it is null when the response carries no data, because transToCateFromResult
     * returns null for an empty or null list.
     */
    List<RadioCategoryEntity> mCategoryList = new ArrayList<>();
    /**
     * Replaced as a whole by each online response and set to null on failure, so readers must
     * expect null.
     */
    List<RadioInfo> mNetRadioList = new ArrayList<>();
    /**
     * Upper bound on how many favourites are copied into mFavorRadioList; extra entries beyond
     * this index are dropped.
     */
    private static final int MAX_FAVOR_NUM = 500;
    private static final int MAX_RECENT_NUM = 50;
    private List<DefRadioEntity> mNetDefList = new ArrayList<>();
    private List<RadioInfo> mRankingRadioList = new ArrayList<>();
    private List<DefRadioEntity> mRankingDefList = new ArrayList<>();
    private RadioCategoryEntity mRankingCateEntity;
    /**
     * Reused output list for getEightOnlineDefList. It is cleared and refilled on every call, so a
     * list returned earlier changes when the method is called again.
     */
    private List<DefRadioEntity> mEightSuggestions = new ArrayList<>();
    private List<RadioInfo> mFavorRadioList = new ArrayList<>();
    private List<RadioInfo> mRecentList = new ArrayList<>();
    private List<RadioInfo> mLocalFMList = new ArrayList<>();
    private List<RadioInfo> mLocalAMList = new ArrayList<>();
    private List<RadioInfo> myList = new ArrayList<>();
    private List<IRadioDataListener> dataListeners = new ArrayList<>();
    private List<IRadioScanListener> scanListeners = new ArrayList<>();
    private int mGetAllNetListState = 1;//异步请求数据  1：查询非执行状态   2：查询执行状态
    private int mGetRankingListState = 1;//异步请求数据  1：查询非执行状态   2：查询执行状态
    private List<IRadioPresenterContract> radioPresenters = new ArrayList<>();
    private List<OnlineDataChangeListener> onlineDataChangeListeners = new ArrayList<>();

    private static final int ASYNC_GET_DATA_IDLE = 1;
    private static final int ASYNC_GET_DATA_RUNNING = 2;
    private static final String NET_THREAD_NAME = "get_online_radio_thread";

    private static final int MSG_GET_NET_RADIOS     = 0;
    private static final int MSG_GET_ALL_NET_RADIO_LIST = 1;
    private static final int MSG_GET_NET_RADIO_LIST     = 2;
    private static final int MSG_GET_RADIO_RANKING = 3;
    private static final int MSG_GET_LOCAL_NET_RADIO = 4;
    private static final  int MSG_GET_INIT_LIST=5;
    private static final int MSG_GET_INIT_DATA=6;
    private int requestOverCount = 0; //已完成的请求数目
    private boolean isGetOnlineSuccess =  false;
    private boolean isGetRankingSuccess = false;

    private IRadioCollectionContract.IRadioCollDataListener collDataListener;
    private Handler mNetHandler;
    private static RadioDataManager mInstance;
    private Context mContext;
    /**
     * Attempt counter for online requests, shared by requestOnlineData and
     * radioGetNetRadiosByType. Timeout retries are allowed only while it is below 3, and the shown
     * code does not reset it.
     */
    int requestOnlineRadioCount=0; //请求电台数目
    private int requestRankingCount =0;
    /**
     * Set only at the end of the MSG_GET_INIT_LIST handling. MSG_GET_INIT_DATA checks it before
     * reading local station lists.
     */
    private boolean isInit = false;//判断是否初始化
    /**
     * True while a full scan runs (set by startScan) and false after scanNext or scanPrev. Only
     * when it is false are valid scanned frequencies inserted into the local lists.
     */
    public boolean isScanAll = true;
    /**
     * Band of the current scan as given by the scanner or by the scan step methods. onScanStop and
     * onScanFrequency use it to pick the list to reload or extend.
     */
    private  String scanType;
    private RadioInfo localNetRadio = new RadioInfo();
    private NetRadioForLocalChangeListener localNetListener;
    /**
     * Last frequency reported by the scanner; reset to 0 at scan start, so the first frequency of
     * a new scan is never treated as a repeat.
     */
    private int curFrequency;
    private ILocalRadioScanListener localScanListener;

    /**
     * Single-slot scan callback for one local consumer. It receives the same start, stop and error
     * events that are sent to the presenters, and registering again replaces the previous
     * listener.
     */
    public interface ILocalRadioScanListener {
        void onScanStart(String type);
        void onScanStop(List<RadioInfo> radios, String type);
        void onScanError(int errCode);
    }
    /**
     * Receives scan events from LocalRadioDataManager (registered during initialisation) and
     * relays them to every presenter and to the optional localScanListener.
     */
    private IRadioScanListener scanListener = new IRadioScanListener() {
            @Override
            public void onScanStart(String model) {
                // Clearing the last seen frequency here keeps the repeat check in onScanFrequency
                // from skipping a first report that equals the previous scan's final frequency.
                curFrequency = 0;
                Log.d(TAG, "onScanStart:"+model);
                scanType = model;
                for (IRadioPresenterContract radioPresenter : radioPresenters) {
                    radioPresenter.onScanStart(model);
                }
                if(null != localScanListener){
                    localScanListener.onScanStart(model);
                }
            }

            @Override
            public void onScanStop(int[] frequencies) {
                Log.d(TAG, "onScanStop:");
                // The stop event carries raw frequencies, but presenters receive the band's list
                // as re-read from LocalRadioDataManager. Any scanType other than FM (case ignored)
                // reads the AM list.
                List<RadioInfo> localRadioList = getRadioList(scanType);
                for (IRadioPresenterContract radioPresenter : radioPresenters) {
                    radioPresenter.onScanStop(localRadioList, scanType);
                }
                if(null != localScanListener){
                    localScanListener.onScanStop(localRadioList, scanType);
                }
            }

            @Override
            public void onScanFrequency(int frequency, boolean valid) {
                Log.d(TAG, "IRadioScanListener onScanFrequency-- frequency:" + frequency + ";valid:" + valid);
                // The scanner may report the same frequency more than once in a row; repeats are
                // dropped so presenters see each step once. Example: reports 900, 900, 910 lead to
                // two progress calls.
                if (curFrequency == frequency) {
                    return;
                }
                curFrequency = frequency;
                for (IRadioPresenterContract radioPresenter : radioPresenters) {
                    radioPresenter.onProgressScanByFreq(frequency);
                }
                // During a full scan the stop event delivers the final list, so stations are added
                // one by one only while stepping with scanNext or scanPrev, and only for
                // frequencies flagged valid.
                if(!isScanAll && valid){
                    Log.d(TAG,"onScanFrequency scanType:"+scanType+";curFrequency:"+curFrequency);
                    addAndUpdateLocalList(curFrequency,scanType);
                }
            }

            @Override
            public void onScanError(int errCode) {
                for (IRadioPresenterContract radioPresenter : radioPresenters) {
                    radioPresenter.onScanError();
                }
                if(null != localScanListener){
                    localScanListener.onScanError(errCode);
                }
            }
        };

    /**
     * Inserts a scanned frequency into the FM or AM list in ascending order unless an equal
     * RadioInfo is already there, then pushes the whole list to every presenter. A type that is
     * neither fm nor am (case ignored) changes nothing and notifies no one.
     */
    private void addAndUpdateLocalList(int curFrequency,String type){
        Log.d(TAG,"addAndUpdateLocalList--curFrequency:"+curFrequency+";type:"+type);
        RadioInfo aaditem = new RadioInfo();
        // The stored type label is upper case, and anything other than am becomes FM, even though
        // the insertion below only runs for fm or am.
        aaditem.setType("am".equalsIgnoreCase(type) ? "AM" : "FM");
        aaditem.setFrequency(Integer.toString(curFrequency));
        Log.d(TAG,"addAndUpdateLocalList: aaditem:"+aaditem.getFrequency());
        if("fm".equalsIgnoreCase(type)){
            Log.d(TAG,"addAndUpdateLocalList--before mLocalFMList:"+mLocalFMList);
            if(mLocalFMList.size()== 0){
                mLocalFMList.add(aaditem);
            }else{
                // Duplicate detection relies on RadioInfo equality. An equal entry leaves the list
                // as it was, but presenters are still notified.
                if(!mLocalFMList.contains(aaditem)){
                    // 插入到第一个频率更高的电台之前，保持列表有序
                    int cc = 0;
                    for(RadioInfo info : mLocalFMList ){
                        Log.d(TAG,"addAndUpdateLocalList fm info.getFrequency()："+info.getFrequency() );
                        // Stored frequencies are strings parsed as doubles and compared with the
                        // int frequency. Example: list 880, 950 with new 900: index 0 (880) is not
                        // greater, cc becomes 1, 950 is greater, so the item goes in at index 1
                        // and the loop stops.
                        if(Double.valueOf(info.getFrequency()) > curFrequency){
                            mLocalFMList.add(cc,aaditem);
                            break;
                        }
                        cc++;
                    }
                    // cc equals the size only when no larger frequency was found and nothing was
                    // inserted. Example: list 880, 950 with new 1000 leaves cc at 2, so the item
                    // is appended. After an insertion the size has grown past cc, so no second add
                    // happens.
                    if(cc == mLocalFMList.size()){
                        mLocalFMList.add(aaditem);
                    }
                }
            }
            Log.d(TAG,"addAndUpdateLocalList--after mLocalFMList:"+mLocalFMList);
            // Presenters always get the complete sorted list for the band, not only the new item,
            // so they can redraw from it directly.
            for (IRadioPresenterContract radioPresenter : radioPresenters) {
                radioPresenter.validRadioChanaged(mLocalFMList, "fm");
            }
        }else if("am".equalsIgnoreCase(type)){
            Log.d(TAG,"addAndUpdateLocalList--before mLocalAMList:"+mLocalAMList);
            if(mLocalAMList.size()== 0){
                mLocalAMList.add(aaditem);
            }else {
                if(!mLocalAMList.contains(aaditem)){
                    int cc = 0;
                    for(RadioInfo info : mLocalAMList ){
                        Log.d(TAG,"addAndUpdateLocalList am info.getFrequency()："+info.getFrequency() );
                        if(Double.valueOf(info.getFrequency()) > curFrequency){
                            mLocalAMList.add(cc,aaditem);
                            break;
                        }
                        cc++;
                    }
                    if(cc == mLocalAMList.size()){
                        mLocalAMList.add(aaditem);
                    }
                }
            }
            Log.d(TAG,"addAndUpdateLocalList--after mLocalAMList:"+mLocalAMList);
            for (IRadioPresenterContract radioPresenter : radioPresenters) {
                radioPresenter.validRadioChanaged(mLocalAMList, "am");
            }
        }
    }

    /**
     * Registered with FavorDataManager during initialisation. It refreshes the local favourite and
     * history copies first, then forwards those copies rather than the incoming lists, so
     * listeners see the same capped content that the getters return.
     */
    private IRadioDataListener radioDataListener = new IRadioDataListener() {
            @Override
            public void favoredRadioChanaged(List<RadioInfo> radios) {
                Log.d(TAG, "IRadioDataListener favoredRadioChanaged :" + (radios == null ? 0 : radios.size()));
                updateFavorList(radios);
                // Iterating from the end means a listener that unregisters itself inside the
                // callback does not shift the entries still to be visited.
                for (int i = dataListeners.size() - 1; i >= 0; i--) {
                    IRadioDataListener listener = dataListeners.get(i);
                    if (listener != null) {
                        listener.favoredRadioChanaged(mFavorRadioList);
                    }
                }
                // Presenters also get the favourite list, with null as the second argument, so
                // favourite changes reach both listener groups. History changes below go to
                // dataListeners only.
                for (IRadioPresenterContract radioPresenter : radioPresenters) {
                    if(null != radioPresenter){
                        radioPresenter.updateFavorList(mFavorRadioList,null);
                    }
                }
            }

            @Override
            public void playHistoryChanaged(List<RadioInfo> radios) {
                Log.d(TAG, "IRadioDataListener playHistoryChanaged :" + (radios == null ? 0 : radios.size()));
                updateRecentList(radios);
                for (int i = dataListeners.size() - 1; i >= 0; i--) {
                    IRadioDataListener listener = dataListeners.get(i);
                    if (listener != null) {
                        listener.playHistoryChanaged(mRecentList);
                    }
                }
            }

            @Override
            public void playListChanaged(List<RadioInfo> radios) {
                Log.d(TAG, "IRadioDataListener playListChanaged :" + (radios == null ? 0 : radios.size()));
                // Play list changes are not cached here; the incoming list is passed through
                // unchanged, and null may be forwarded.
                for (int i = dataListeners.size() - 1; i >= 0; i--) {
                    IRadioDataListener listener = dataListeners.get(i);
                    if (listener != null) {
                        listener.playListChanaged(radios);
                    }
                }
            }

            @Override
            public void validRadioChanaged(List<RadioInfo> validRadios,String type) {
                Log.d(TAG, "validRadioChanaged --type: "+type+"; validRadios"+validRadios);
            }
        };

    /**
     * Private so that instances come only from getInstance. The handler is bound to the new
     * thread's looper, so handleEvent always runs on that background thread and never on the
     * caller's thread.
     */
    private RadioDataManager(Context context) {
        mContext = context;
        HandlerThread handlerThread = new HandlerThread(NET_THREAD_NAME);
        handlerThread.start();
        mNetHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleEvent(msg);
            }
        };
        // Queued before anything else can post, so repository setup and listener registration
        // finish before any later request message is handled on this thread.
        mNetHandler.sendEmptyMessage(MSG_GET_INIT_LIST);
    }

    public static RadioDataManager getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new RadioDataManager(context);
        }
        return mInstance;
    }

    /**
     * Dispatches background-thread messages. Requests carrying a type (online by type, init data)
     * read it from msg.obj as a String. Message codes not listed here are ignored.
     */
    final void handleEvent(Message msg) {
        switch (msg.what) {
            case MSG_GET_INIT_LIST:
                Log.d(TAG, "MSG_GET_INIT_LIST ");
                // Repositories are initialised before the listeners are registered and the first
                // snapshots are taken, so the favourite and history copies start from loaded data
                // rather than empty stores.
                FavorDataManager.getInstance().initFavorData(13);
                LocalRadioDataManager.getInstance().init();
                LocalRepository.getInstance().initAudioHistory(13);
                LocalRepository.getInstance().initAudioPlayList(13);
                FavorDataManager.getInstance().registerRadioDataListener(radioDataListener);
                LocalRadioDataManager.getInstance().registerScanListener(scanListener);
                updateFavorList(FavorDataManager.getInstance().getFavoredRadios());
                updateRecentList(LocalRepository.getInstance().getRadioHistory());
                // Loading both bands fills mLocalFMList and mLocalAMList before isInit turns true.
                getRadioList("FM");
                getRadioList("AM");
                // Set last, so MSG_GET_INIT_DATA only reads station lists once every step above
                // has completed.
                isInit = true;
                break;
            case MSG_GET_NET_RADIOS:
                radioGetNetRadiosByType((String) msg.obj);
                break;
            case MSG_GET_NET_RADIO_LIST:
                requestOnlineData();
                break;
            case MSG_GET_RADIO_RANKING:
                requestRankingData();
                break;
            case MSG_GET_INIT_DATA:
                Log.d(TAG,"MSG_GET_INIT_DATA isInit:"+isInit);
                // If initialisation has not completed, the init step is queued again after 100 ms
                // and this request returns without loading any band.
                if(!isInit){
                    mNetHandler.sendEmptyMessageDelayed(MSG_GET_INIT_LIST,100);
                }else{
                    List<RadioInfo> radioEntityList = null;
                    String type = (String) msg.obj;
                    // A type that is neither FM nor AM leaves radioEntityList null, which falls
                    // into the scan branch below; startScan then does nothing for that type.
                    if ("FM".equalsIgnoreCase(type)) {
                        radioEntityList =LocalRadioDataManager.getInstance().getLocalRadioList("fm");
                        mLocalFMList = radioEntityList;
                    }else if("AM".equalsIgnoreCase(type)){
                        radioEntityList = LocalRadioDataManager.getInstance().getLocalRadioList("am");
                        mLocalAMList = radioEntityList;
                    }
                    // An empty or missing stored list for the band triggers a full scan. Otherwise
                    // presenters receive the stored list directly and no scan runs.
                    if (radioEntityList == null || radioEntityList.size() <= 0) {
                        startScan(type); //默认第一次进行全盘扫描
                    } else {
                        Log.d(TAG, "radioEntityList size" + radioEntityList.size());
                        for (IRadioPresenterContract radioPresenter : radioPresenters) {
                            if(null != radioPresenter){
                                radioPresenter.updatePlayList(radioEntityList,type);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new list with the elements in reverse order, or an empty list for null input. The
     * input list is not modified. Example: A, B, C becomes C, B, A.
     */
    private List<RadioInfo> invertPlayList(List<RadioInfo> orignalList){
        Log.d(TAG, "invertPlayList listSize :" + (orignalList==null?0:orignalList.size()));
        Log.d(TAG, "updateFavorList before revert:" + orignalList);
        List<RadioInfo> invertPlayList = new ArrayList<>();
        if(orignalList != null) {
            //逆序处理
            for (int i = orignalList.size() - 1; i >= 0; i--) {
                invertPlayList.add(orignalList.get(i));
            }
        }
        Log.d(TAG, "updateFavorList after revert:" + invertPlayList);
        return invertPlayList;
    }

    /**
     * Maps a band name to an int code: FM in any letter case gives 3, the exact string AM gives 2,
     * and anything else, including null, gives 1.
     */
    public static int getIntType(String type) {
        if ("FM".equalsIgnoreCase(type)) {
            return 3;
        } else if(android.text.TextUtils.equals(type, "AM")){
            return 2;
        } else {
            return 1;
        }

    }
    /**
     * Fetches the full online station list. On success it replaces mNetRadioList and rebuilds the
     * categories, then notifies the online listeners with the tag all. On a timeout it retries
     * itself; on other failures it notifies with the list set to null.
     */
    private void requestOnlineData(){
        requestOnlineRadioCount++;
        RemoteRepository.radioGetNetRadios(0L).subscribe(new AbstractHttpObserver<BaseResult<RadioInfoResp>>() {
            @Override
            public void onSucceed(BaseResult<RadioInfoResp> result) {
                requestOverCount++;
                Log.d(TAG,"---requestOnlineData success---");
                isGetOnlineSuccess = true;
                // If data is present but its list is null, both cached lists keep their previous
                // values and listeners are still notified.
                if(result.getData() != null){
                    RadioInfoResp resp = result.getData();
                    if(resp.getDataList() != null){
                        Log.d(TAG,"onSucceed" + resp.getDataList());
                        mNetRadioList = resp.getDataList();
                        mCategoryList = transToCateFromResult(mNetRadioList);
                    }
                }else{
                    // No data at all clears the station list, and the category list becomes null
                    // through transToCateFromResult.
                    mNetRadioList = null;
                    mCategoryList = transToCateFromResult(mNetRadioList);
                }
                updateOnlineDataChange();
            }

            @Override
            public void onDefeat(BaseResult result) {
                // The list is cleared before the retry check, so readers see null while a retry is
                // in flight.
                mNetRadioList = null;
                if(TextUtils.equals(result.getCode(),"http_time_out")){
                    Log.d(TAG,"requestOnlineData requestOnlineRadioCount = " + requestOnlineRadioCount+" HTTP_TIME_OUT");
                    // Worked example of the limit: the first call sets the count to 1; a timeout
                    // retries at 2, a second timeout retries at 3, and a third timeout fails the
                    // check, so listeners get the null list. Other error codes skip retrying.
                    if(requestOnlineRadioCount<3){
                        requestOnlineData();
                        return;
                    }
                }
                updateOnlineDataChange();
            }
        });
    }

    /**
     * Fetches the ranking list with fixed arguments 1 and 20 and the same success, empty and
     * timeout-retry handling as requestOnlineData, but with its own attempt counter and the
     * ranking notification.
     */
    private void requestRankingData(){
        requestRankingCount++;
        RemoteRepository.radioGetRankingRadios(1,20).subscribe(new AbstractHttpObserver<BaseResult<RadioInfoResp>>() {
            @Override
            public void onSucceed(BaseResult<RadioInfoResp> result) {
                Log.d(TAG,"---requestRankingData success---");
                requestOverCount++;
                isGetRankingSuccess = true;
                if(result.getData() != null){
                    RadioInfoResp resp = result.getData();
                    if(resp.getDataList() != null){
                        // mRankingRadioList only holds raw data; mRankingDefList is rebuilt from
                        // it only when getRankingDefList is called.
                        mRankingRadioList = resp.getDataList();
                    }
                }else{
                    mRankingRadioList = null;
                }
                updateRankingDataChange();
            }

            @Override
            public void onDefeat(BaseResult result) {
                mRankingRadioList = null;
                if(TextUtils.equals(result.getCode(),"http_time_out")){
                    Log.d(TAG,"requestOnlineData requestOnlineRadioCount = " + requestOnlineRadioCount+" HTTP_TIME_OUT");
                    if(requestRankingCount<3){
                        requestRankingData();
                        return;
                    }
                }
                updateRankingDataChange();
            }
        });
    }

     /**
      * Groups stations into one category per entry of RadioConstants.PROVINCE_CLASS, in that
      * array's order, matching each station's radio tag exactly against the category name.
      * Stations whose tag matches no entry are left out. Returns null rather than an empty list
      * for null or empty input.
      */
     final List<RadioCategoryEntity> transToCateFromResult(List<RadioInfo> result){
         Log.d(TAG,"transToCateFromResult");
         List<RadioCategoryEntity> categoryEntities = new ArrayList<>();
         if(result == null || result.size() == 0){
             return null;
         }
         for(int i=0;i<RadioConstants.PROVINCE_CLASS.length;i++){
             RadioCategoryEntity cate = new RadioCategoryEntity();
             cate.setCategoryName(RadioConstants.PROVINCE_CLASS[i]);//分类的名字
             List<RadioInfo> ret = new ArrayList<>();
             for(RadioInfo entity : result){
                 if(TextUtils.equals(RadioConstants.PROVINCE_CLASS[i],entity.getRadioTag())){
                     ret.add(entity);
                 }
             }
             cate.setRadioList(ret);//所对应的的所有电台
             Log.d(TAG,"transToCateFromResult CategoryName:"+RadioConstants.PROVINCE_CLASS[i]+"; radioList:"+ret.toString());
             categoryEntities.add(cate);
         }

         // Categories with no stations are removed, walking backwards so removals do not shift the
         // indexes still to be checked. Example: three names with only the second matching
         // anything leaves a single category.
         for(int i =  categoryEntities.size()-1; i >= 0;i--){
             List<RadioInfo> entity = categoryEntities.get(i).getRadioList();
             if(entity == null || entity.size() ==0){
                 categoryEntities.remove(i);
             }
         }

        return categoryEntities;
    }

    /**
     * Wraps each non-null station in a DefRadioEntity tagged with isRanking, skipping null
     * entries. Returns null for null or empty input, but an empty list when every entry is null.
     */
    private List<DefRadioEntity> transToDefEntity(List<RadioInfo> result,boolean isRanking){
        Log.d(TAG,"transToDefEntity"+result);
        List<DefRadioEntity> radioEntities = new ArrayList<>();
        if(result == null || result.size() == 0){
            return null;
        }
        Log.d(TAG,"transToDefEntity"+result.size());
        for(RadioInfo info : result){
            if(info != null){
                DefRadioEntity entity = new DefRadioEntity();
                entity.setIsRanking(isRanking);
                entity.setRadio(info);
                radioEntities.add(entity);
            }
        }
        Log.d(TAG,"transToDefEntity"+radioEntities.size());
        return radioEntities;
    }

    /**
     * Replaces the cached favourites with at most the first MAX_FAVOR_NUM entries of the given
     * list, keeping their order. A null argument leaves the previous cache untouched.
     */
    private void updateFavorList(List<RadioInfo> favorRadioList) {
        Log.d(TAG, "updateFavorList listSize :" + (favorRadioList==null?0:favorRadioList.size()));
        Log.d(TAG, "updateFavorList before revert:" + favorRadioList);
        if (favorRadioList != null) {
            if(mFavorRadioList != null){
                mFavorRadioList.clear();
            }
            // Example: 620 incoming favourites give size 500, so entries at indexes 500 to 619 are
            // dropped; 12 favourites are copied in full.
            int size = favorRadioList.size() >= MAX_FAVOR_NUM ? MAX_FAVOR_NUM : favorRadioList.size();
            for (int i = 0; i < size; i++) {
                mFavorRadioList.add(favorRadioList.get(i));
            }
        }
        Log.d(TAG, "updateFavorList after revert:" + mFavorRadioList);
    }

    private void updateLocalNetDataChange()   {
        Log.d(TAG,"updateLocalNetDataChange---localNetRadio:"+localNetRadio);
        if(null != localNetListener){
            localNetListener.onLocalNetDataChange(localNetRadio);
        }
    }


    /**
     * Tells every online listener that the general online list changed, using the tag all;
     * listeners then read the data through the getters.
     */
    final void updateOnlineDataChange(){
        Log.d(TAG,"updateOnlineDataChange mNetRadioList :"
                +(mNetRadioList == null? 0 :mNetRadioList.size()));
        for(OnlineDataChangeListener listener:onlineDataChangeListeners){
           listener.onlineDataChange("all");
        }
    }

    /**
     * Same notification for the ranking list, with the ranking tag string in place of all, so
     * listeners can tell the two sources apart.
     */
    private void updateRankingDataChange()   {
        Log.d(TAG,"updateRankingDataChange mRankingRadioList :"
                +(mRankingRadioList == null? 0 :mRankingRadioList.size()));
        for(OnlineDataChangeListener listener:onlineDataChangeListeners){
            listener.onlineDataChange("排行榜");
        }
    }

    /**
     * Same capped copy as updateFavorList, limited to MAX_RECENT_NUM entries; a null argument
     * keeps the current recent list.
     */
    private void updateRecentList(List<RadioInfo> list) {
        Log.d(TAG, "updateRecentList listSize :" + (list==null?0:list.size()));
        if (list != null) {
            if(mRecentList != null){
                mRecentList.clear();
            }
            int size = list.size() >= MAX_RECENT_NUM? MAX_RECENT_NUM: list.size();
            for (int i = 0; i < size; i++) {
                mRecentList.add(list.get(i));
            }
        }
    }

    /**
     * No null or duplicate check here, unlike the other register methods; every added presenter is
     * called for each scan and favourite event.
     */
    public void addRadioPresenter(IRadioPresenterContract radioPresenter) {
        radioPresenters.add(radioPresenter);
    }

    public void addScanListener(IRadioScanListener listener) {
        if (listener != null && !scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
    }

    /**
     * The collection listener is told first, with false and the given option, and the removal
     * itself is asynchronous; the favourite cache refreshes later through radioDataListener when
     * FavorDataManager reports the change.
     */
    public void cancelFavorItem(RadioInfo mAudiData,String optSel,IAsynActionListener listener) {
        Log.d(TAG, "cancelFavorItem :" + mAudiData);
        if(collDataListener != null){
            collDataListener.onFavor(false,optSel);
        }
        FavorDataManager.getInstance().cancleFavorAudio(13, mAudiData, listener);
    }

    /**
     * Collects stations from every category whose name equals one of the requested names and wraps
     * them as non-ranking entries. A name repeated in cates adds its stations again. Returns null
     * when no category data exists, cates is empty, or nothing matched.
     */
    public List<DefRadioEntity> getDefListByMultiCates(List<String> cates) {
        Log.d(TAG, "getDefListByMultiCates cates:" + cates);
        if (null == mCategoryList || mCategoryList.size() == 0 || cates == null || cates.size() ==0) {
            return null;
        }
        Log.d(TAG, "getOnlineListByMultiCates cateSize()"+cates.size()+"; listSize()"+mCategoryList.size());
        List<RadioInfo> totalList = new ArrayList<>();
        for (String s : cates) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            for (RadioCategoryEntity list : mCategoryList) {
                if (list != null && !TextUtils.isEmpty(list.getCategoryName()) && TextUtils.equals(s, list.getCategoryName())) {
                    totalList.addAll(list.getRadioList());
                    Log.d(TAG, "getOnlineListAccorToCate cateName"+s+"; listSize()"+totalList.size());
                }
            }
        }
        return transToDefEntity(totalList,false);
    }

    /**
     * Builds up to eight suggestions. It reads mRankingDefList, which only getRankingDefList
     * fills, so ranking suggestions appear only after that method has been called; otherwise it
     * falls back to the online list.
     */
    public List<DefRadioEntity> getEightOnlineDefList(){
        Log.d(TAG,"getEightOnlineDefList");
        mEightSuggestions.clear();
        // 优先取排行榜前8个，排行榜为空时取在线电台前8个
        if (mRankingDefList == null || mRankingDefList.size() == 0) {
            if (getOnlineDefList() == null || getOnlineDefList().size() == 0) {
                mEightSuggestions.clear();
            } else {
                // getOnlineDefList rebuilds the wrapped list on every call, so each check in this
                // loop works on a newly converted copy of mNetRadioList.
                for (int i = 0; i < 8 && i < getOnlineDefList().size(); i++) {
                    if(getOnlineDefList().get(i) != null){
                        mEightSuggestions.add(getOnlineDefList().get(i));
                    }
                }
            }
        } else {
            for (int i = 0; i < 8 && i < mRankingDefList.size(); i++) {
                if(mRankingDefList.get(i) != null){
                    mEightSuggestions.add(mRankingDefList.get(i));
                }
            }
        }

        return mEightSuggestions;
    }

    /**
     * Re-reads favourites from FavorDataManager on each call before returning the shared cached
     * list, so callers holding the result see it change on later refreshes.
     */
    public List<RadioInfo> getFavorList() {
        updateFavorList(FavorDataManager.getInstance().getFavoredRadios());
        return mFavorRadioList;
    }

    public List<RadioInfo> getInvertPlayList(){
        return invertPlayList(LocalRepository.getInstance().getRadioPlayList());
    }


    /**
     * Recomputes the wrapped online list from the current mNetRadioList; returns null when the
     * online list is null or empty.
     */
    public List<DefRadioEntity> getOnlineDefList() {
        mNetDefList = transToDefEntity(mNetRadioList,false);
        return mNetDefList;
    }

    /**
     * Same matching as getDefListByMultiCates but returns the raw stations. Here no match gives an
     * empty list, while missing category data or empty cates gives null.
     */
    public List<RadioInfo> getOnlineListByMultiCates(List<String> cates) {
        Log.d(TAG, "getOnlineListByMultiCates cates:" + cates);
        if (null == mCategoryList || mCategoryList.size() == 0 || cates == null || cates.size() ==0) {
            return null;
        }
        Log.d(TAG, "getOnlineListByMultiCates cateSize()"+cates.size()+"; listSize()"+mCategoryList.size());
        List<RadioInfo> totalList = new ArrayList<>();
        for (String s : cates) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            for (RadioCategoryEntity list : mCategoryList) {
                if (list != null && !TextUtils.isEmpty(list.getCategoryName()) && TextUtils.equals(s, list.getCategoryName())) {
                    totalList.addAll(list.getRadioList());
                    Log.d(TAG, "getOnlineListAccorToCate cateName"+s+"; listSize()"+totalList.size());
                }
            }
        }
        return totalList;
    }

    /**
     * Takes the stations of the first category whose name equals cate. Returns an empty list when
     * nothing matches, and null when cate is empty or there is no category data.
     */
    public List<RadioInfo> getOnlineListBySinleCate(String cate) {
        Log.d(TAG, "getOnlineListBySinleCate cate:" + cate);
        if (TextUtils.isEmpty(cate) || mCategoryList == null){
            return null;
        }
        List<RadioInfo> totalList = new ArrayList<>();
        for (RadioCategoryEntity list : mCategoryList) {
            if (list != null && !TextUtils.isEmpty(list.getCategoryName()) && TextUtils.equals(cate, list.getCategoryName())) {
                totalList.addAll(list.getRadioList());
                break;
            }
        }
        Log.d(TAG, "getOnlineListBySinleCate cateName"+cate+"; listSize()"+totalList.size());
        return totalList;
    }

    public List<RadioInfo> getOnlineRadioList() {
        return mNetRadioList;
    }

    public List<RadioInfo> getPlayList() {
        return LocalRepository.getInstance().getRadioPlayList();
    }

    /**
     * FM in any case reads the FM list; every other value, including null, reads the AM list. Each
     * call replaces the cached field with what LocalRadioDataManager returns.
     */
    public List<RadioInfo> getRadioList(String type) {
        if ("FM".equalsIgnoreCase(type)) {

            mLocalFMList = LocalRadioDataManager.getInstance().getLocalRadioList("fm");
            Log.d(TAG,"getRadioList--mLocalFMList:"+mLocalFMList);
            return mLocalFMList;
        }
        mLocalAMList =LocalRadioDataManager.getInstance().getLocalRadioList("am");
        Log.d(TAG,"getRadioList--mLocalAMList:"+mLocalAMList);
        return mLocalAMList;
    }

    /**
     * Stores its result in mRankingDefList, which getEightOnlineDefList depends on, so this call
     * also refreshes the suggestion source.
     */
    public List<DefRadioEntity> getRankingDefList(){
        mRankingDefList = transToDefEntity(mRankingRadioList,true);
        return mRankingDefList;
    }

    public List<RadioInfo> getRankingList() {
        return mRankingRadioList;
    }

    public List<RadioInfo> getRecentList() {
        updateRecentList(LocalRepository.getInstance().getRadioHistory());
        return mRecentList;
    }

    /**
     * With more than three favourites a new list holding the first three is returned; with three
     * or fewer the shared cached list itself is returned, so changes to it are visible to the
     * caller.
     */
    public List<RadioInfo> getThreeFavors(){
        Log.d(TAG, "getThreeFavors");
        List<RadioInfo> result = new ArrayList<>();
        Log.d(TAG,"getThreeFavors-----"+mFavorRadioList);
        if(mFavorRadioList.size()>3){
            for (int i=0; i<3; i++) {
                Log.d(TAG,"getThreeFavors-----i:"+i+"entity"+mFavorRadioList.get(i));
                result.add(mFavorRadioList.get(i));
            }
            return  result;
        }
        return  mFavorRadioList;
    }

    /**
     * Posts the band load to the background thread, so stored stations are pushed to presenters or
     * a scan is started asynchronously, after initialisation if that is still queued.
     */
    public void initData(String type){
        mNetHandler.obtainMessage(MSG_GET_INIT_DATA,type).sendToTarget();
    }

    /**
     * The stations are copied into an AudioInfo list before the repository call replaces the
     * stored play list; a null list makes ArrayList.addAll throw NullPointerException.
     */
    public void insertAllPlayList(String type, List<RadioInfo> infos) {
        Log.d(TAG, "insertAllPlayList"+type+";infos :"+infos);
        List<AudioInfo> lists = new ArrayList<>();
        lists.addAll(infos);
        LocalRepository.getInstance().updateAudioPlayList(13, lists);
    }

    public void insertRadioHistory(RadioInfo data) {
        Log.d(TAG, "insertRadioHistory"+data);
        LocalRepository.getInstance().insertAudioHistory(13, data);
    }

    public boolean isAlreadyGetOnlineSuccess() {
        return isGetOnlineSuccess;
    }

    public boolean isAlreadyGetRankingSuccess() {
        return isGetRankingSuccess;
    }
    /**
     * Null input returns false without asking FavorDataManager; otherwise the answer comes from
     * FavorDataManager.
     */
    public boolean isAudioFavored(RadioInfo radioInfo) {
        Log.d(TAG, "isAudioFavored"+radioInfo);
        if(radioInfo == null){
            return  false;
        }
        FavorDataManager.getInstance().isAudioFavored(13, radioInfo);
        return FavorDataManager.getInstance().isAudioFavored(13, radioInfo);
    }

    /**
     * Fetches online stations for one type and caches them like requestOnlineData, with
     * notifications under the all tag. An empty type returns before anything is counted or
     * requested. A timeout retries with the same type while the shared counter is below 3.
     */
    public void radioGetNetRadiosByType(final String type){
        Log.d(TAG,"radioGetNetRadiosByType---type"+type);
        if(TextUtils.isEmpty(type)){
            return;
        }
        requestOnlineRadioCount++;
        RemoteRepository.radioGetNetRadiosByType(1,800,type).subscribe(new AbstractHttpObserver<BaseResult<RadioInfoResp>>() {
            @Override
            public void onSucceed(BaseResult<RadioInfoResp> result) {
                Log.d(TAG,"---requestOnlineData success---");
                if(result.getData() != null){
                    RadioInfoResp resp = result.getData();
                    if(resp.getDataList() != null){
                        Log.d(TAG,"onSucceed" + resp.getDataList());
                        mNetRadioList = resp.getDataList();
                        Log.d(TAG,"onSucceed--temps:" + mNetRadioList);
                        mCategoryList = transToCateFromResult(mNetRadioList);
                        Log.d(TAG,"onSucceed-- mCategoryList:" + mNetRadioList );
                    }
                }else{
                    mNetRadioList = null;
                    mCategoryList =  transToCateFromResult(mNetRadioList);
                    Log.d(TAG, "onSucceed temps is Null");
                }
                updateOnlineDataChange();
            }

            @Override
            public void onDefeat(BaseResult result) {
                Log.d(TAG,"radioGetNetRadiosByType onDefeat");
                mNetRadioList = null;
                if(TextUtils.equals(result.getCode(),"http_time_out")){
                    Log.d(TAG,"radioGetNetRadiosByType requestOnlineRadioCount = " + requestOnlineRadioCount+" HTTP_TIME_OUT");
                    if(requestOnlineRadioCount<3){
                        radioGetNetRadiosByType(type);
                        return;
                    }
                }
                updateOnlineDataChange();
            }
        });
    }

    public void recognAction(boolean succee,String input) {
        if(collDataListener!=null){
            collDataListener.onRecogn(succee,input);
        }
    }

    public void recognResult(boolean succee,String input,boolean isRight) {
        if(collDataListener!=null){
            collDataListener.onRecognResult(succee,input,isRight);
        }
    }

    public void registerDataChangeListener(IRadioDataListener listener) {
        if (listener != null && !dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void registerOnlineDataChangeListener(OnlineDataChangeListener listener){
        if(listener != null && !onlineDataChangeListeners.contains(listener)){
            onlineDataChangeListeners.add(listener);
        }
    }

    public void registerRadioCollDataListener(IRadioCollectionContract.IRadioCollDataListener listener) {
        collDataListener = listener;
    }
    public void registerScanListener(ILocalRadioScanListener listener) {
        localScanListener = listener;
    }

    public void removeScanListener(IRadioScanListener listener) {
        if (listener != null && scanListeners.contains(listener)) {
            scanListeners.remove(listener);
        }
    }

    /**
     * Looks up the online station matching a local frequency and location term, and reports it to
     * the single local-network listener. Empty arguments return without a request or callback.
     */
    public void requestLocalNetRadio(String freq,String term){
        Log.d(TAG,"requestLocalNetRadio--frequency:"+freq+"; location:"+term);
        if(TextUtils.isEmpty(freq) || TextUtils.isEmpty(term)){
            return;
        }
        if(collDataListener != null){
            // The collection listener is told before the request starts, with false and an empty
            // string.
            collDataListener.onLocalNetFuse(false,"");
        }
        RemoteRepository.radioGetNetRadioByFreq(freq,term).subscribe(new AbstractHttpObserver<BaseResult<RadioInfoResp>>() {
            @Override
            public void onSucceed(BaseResult<RadioInfoResp> result) {
                Log.d(TAG,"---requestLocalNetRadio onSucceed---");
                if(result.getData() != null){
                    RadioInfoResp resp = result.getData();
                    if(resp.getDataList() != null){
                        Log.d(TAG,"requestLocalNetRadio onSucceed skin_iflytek_mediagroup_list:" + resp.getDataList());
                        // Only the first station of the result is kept; an empty result list gives
                        // null. A response with data but a null list keeps the previous station
                        // while the listener is still called.
                        localNetRadio = resp.getDataList().isEmpty() ? null : resp.getDataList().get(0);
                        Log.d(TAG,"requestLocalNetRadio onSucceed radioInfo:" + localNetRadio);
                    }
                }else{
                    localNetRadio = null;
                    Log.d(TAG, "requestLocalNetRadio onSucceed radioInfo is null");
                }
                updateLocalNetDataChange();
            }
            @Override
            public void onDefeat(BaseResult result) {
                localNetRadio = null;
                Log.d(TAG,"requestLocalNetRadio onDefeat radioInfo is null");
                updateLocalNetDataChange();
            }
        });

    }

    /**
     * The request methods below only post messages, so network calls start on the background
     * thread after any messages already queued there.
     */
    public void requestNetForOnline(){
        Log.d(TAG,"requestNetForOnline");
        mNetHandler.sendEmptyMessage(MSG_GET_NET_RADIO_LIST);
    }

    public void requestNetForOnlines(String ifTag){
        Log.d(TAG,"requestNetForOnlines---types:"+ifTag);
        mNetHandler.obtainMessage(MSG_GET_NET_RADIOS,ifTag).sendToTarget();
    }

    public void requestNetForRanking() {
        Log.d(TAG,"requestNetForRanking");
        mNetHandler.sendEmptyMessage(MSG_GET_RADIO_RANKING);
    }

    /**
     * Marks the scan as a step scan, so the next valid frequency the scanner reports is inserted
     * into this band's list by onScanFrequency.
     */
    public void scanNext(String type){
        Log.d(TAG,"scanNext scanType:"+type);
        scanType = type;
        isScanAll = false;
        LocalRadioDataManager.getInstance().scanNext();
    }

    /**
     * Same as scanNext, and afterwards tells the collection listener the step succeeded with the
     * spoken input.
     */
    public void scanNextByVoice(String type,String input){
        Log.d(TAG,"scanNext scanType:"+type);
        scanType = type;
        isScanAll = false;
        LocalRadioDataManager.getInstance().scanNext();
        if(collDataListener!=null){
            collDataListener.scanNext(true,input);
        }
    }

    public void scanPrev(String type){
        Log.d(TAG,"scanPrev scanType:"+type);
        scanType = type;
        isScanAll = false;
        LocalRadioDataManager.getInstance().scanPrev();
    }

    public void scanPrevByVoice(String type,String input){
        Log.d(TAG,"scanPrev scanType:"+type);
        scanType = type;
        isScanAll = false;
        LocalRadioDataManager.getInstance().scanPrev();
        if(collDataListener!=null){
            collDataListener.scanPrev(true,input);
        }
    }

    public void searchFailed(){
        if(collDataListener!=null){
            collDataListener.onError(1,"没有搜索结果！");
        }
    }

    public List<RadioInfo> searchRadio(String name){
       LocalRadioDataManager.getInstance().searchRadio(name);
       return null;
    }

    public void searchText(String inputText,boolean isOnline,String streamSrc){
        if(collDataListener!=null){
            collDataListener.onSearchText(inputText,isOnline,streamSrc);
        }
    }
    public void searchType(int playNo,boolean isOnline,String streamSrc){
        if(collDataListener!=null){
            collDataListener.onSearchType(playNo,isOnline,streamSrc);
        }
    }

    public void setFavorItem(RadioInfo mAudiData,String optSel,IAsynActionListener listener) {
        Log.d(TAG, "setFavorItem:" + mAudiData);
        if(collDataListener != null){
            collDataListener.onFavor(false,optSel);
        }
        FavorDataManager.getInstance().favorAudio(13, mAudiData, listener);
    }

    public void setLocalNetChangeListener(NetRadioForLocalChangeListener listener){
        localNetListener = listener;
        Log.d(TAG,"setLocalNetChangeListener");
    }

    /**
     * Marks a full scan, so per-frequency insertion stays off and the list arrives through
     * onScanStop. Bands other than fm or am (case ignored) start nothing but still set the flag.
     */
    public void startScan(String type) {
        Log.d(TAG, "startScan"+type);
        isScanAll = true;
        if("fm".equalsIgnoreCase(type)){
            LocalRadioDataManager.getInstance().startScan("fm");
        }
        if("am".equalsIgnoreCase(type)){
            LocalRadioDataManager.getInstance().startScan("am");
        }
    }

    public void stopScan() {
        LocalRadioDataManager.getInstance().stopScan();
    }

    public void unregisterDataChangeListener(IRadioDataListener listener) {
        if (listener != null && dataListeners.contains(listener)) {
            dataListeners.remove(listener);
        }
    }

    /**
     * Clears the single local-network slot; results that arrive later are then dropped by
     * updateLocalNetDataChange.
     */
    public void unregisterLocalNetChangeListener(){
        Log.d(TAG,"unregisterLocalNetChangeListener");
        if(null != localNetListener){
            localNetListener = null;
        }
    }
    public void unregisterRadioCollPlayListener(){
        if (null != collDataListener) {
            collDataListener = null;
        }
    }
    public void unregisterScanListener(){
        if (null != localScanListener) {
            localScanListener = null;
        }
    }
    /**
     * Receives the station found by requestLocalNetRadio, or null when the lookup failed or found
     * nothing.
     */
    public interface NetRadioForLocalChangeListener{
        void onLocalNetDataChange(RadioInfo radioInfo);
    }
}
