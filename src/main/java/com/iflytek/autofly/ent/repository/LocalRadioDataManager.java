/*
 * Keeps the lists of valid local FM and AM stations in step with tuner scans, the radio_table
 * database and city reference data. Scan events from LocalRadioPlayer pass through an internal
 * listener. After a full scan, that listener marks the old list entries invalid in the database,
 * replaces the in-memory list, marks the new entries valid and then notifies the registered
 * listeners. Station names come from bundled JSON resources, which a background thread parses into
 * per-city maps keyed by frequency. Lookups merge the maps for the cities that Location reports
 * and return null until that load has finished. A separate set of relation lists, fetched over the
 * network, can also resolve station names by code.
 */
package com.iflytek.autofly.ent.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.iflytek.autofly.ent.R;
import com.iflytek.autofly.ent.entity.ERadioType;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.entity.RadioRefListEntity;
import com.iflytek.autofly.ent.entity.RadioRelationResp;
import com.iflytek.autofly.ent.listener.IRadioDataListener;
import com.iflytek.autofly.ent.listener.IRadioScanListener;
import com.iflytek.autofly.ent.pm.player.LocalRadioPlayer;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single shared instance is reached through getInstance. fmRadios and amRadios hold the valid
 * stations: init's query and addValidRadio keep them in ascending frequency order, while a full
 * scan replaces them in the order the tuner reported the frequencies.
 */
public class LocalRadioDataManager {
    private static final String TAG = "LocalRadioDataManager";
    private static final String CITY_SPLIT_DOT = ":";
    private static LocalRadioDataManager localRadioDataManager;//单例模式
    /**
     * Internal listener registered with the player in the constructor; it updates this manager's
     * state before forwarding each event to radioScanListener.
     */
    private IRadioScanListener iRadioScanListener;
    /**
     * The one external scan listener; registering another replaces it, and while it is null events
     * are not forwarded.
     */
    private IRadioScanListener radioScanListener;
    /**
     * Receives the whole station list after a full scan or a manual add.
     */
    private IRadioDataListener radioLocalDataListener;
    private List<RadioInfo> fmRadios;
    private List<RadioInfo> amRadios;
    private SQLiteDatabase db;
    /**
     * Collect the stations of one full scan; they are cleared on each scan start and copied into
     * fmRadios or amRadios when that scan stops.
     */
    private List<RadioInfo> fmRadiosTmp;
    private List<RadioInfo> amRadiosTmp;
    /**
     * 0 while scanning and 1 once a stop has been handled; onScanStop checks it so that a repeated
     * stop for the same scan is ignored.
     */
    private int scanState = 0;
    /**
     * Type name passed to onScanStart; onScanStop treats fm (ignoring case) as FM and any other
     * value, including the initial empty string, as AM.
     */
    private String scanType = "";
    /**
     * True only after startScan; scanNext and scanPrev clear it, so their stop is only forwarded
     * and touches neither the lists nor the database.
     */
    private boolean isScanAll = false;


    private LocalRadioDataManager() {
        fmRadios = new ArrayList<>();
        amRadios = new ArrayList<>();
        fmRadiosTmp = new ArrayList<>();
        amRadiosTmp = new ArrayList<>();
        // 1 means the reference data is not loaded yet; DataLoadThread brings it to 0, and
        // makeFmRadio and makeAmRadio only look stations up at 0 or below.
        dataLoaded = new AtomicInteger(1);
        mGson = new Gson();
        iRadioScanListener = new IRadioScanListener() {
            @Override
            public void onScanFrequency(int frequency, boolean valid) {
                LogUtil.D(TAG, "frequency：" + frequency);
                LogUtil.D(TAG, "valid：" + valid);
                LogUtil.D(TAG, "isScanAll：" + isScanAll);
                if (isScanAll & valid) {
                    LogUtil.D(TAG, "isScanAll & valid");
                }
                if (null != radioScanListener)
                    radioScanListener.onScanFrequency(frequency, valid);
            }

            @Override
            public void onScanStop(@Nullable int[] frequencies) {
                LogUtil.D(TAG, "onScanStop scanType：" + scanType);
                LogUtil.D(TAG, "onScanStop scanState：" + scanState);
                // Only the first stop after a start is processed; a second callback would
                // otherwise clear and rebuild the lists again.
                if (scanState == 1)
                    return;
                scanState = 1;
                if (!isScanAll) {
                    if (null != radioScanListener)
                        radioScanListener.onScanStop(frequencies);
                    return;
                }
                // Each reported frequency becomes a station. It is named from the city reference
                // data when makeRadioEntity finds an entry, and otherwise carries only its
                // frequency. The contains check relies on RadioInfo.equals to skip duplicates.
                if (frequencies != null) {
                    for (int freq : frequencies) {
                        if (scanType.equalsIgnoreCase("fm")) {
                            RadioInfo radioInfo = makeRadioEntity("fm", freq);
                            if (radioInfo == null) {
                                radioInfo = new RadioInfo();
                                radioInfo.setFrequency(freq + "");
                            }
                            radioInfo.setType(ERadioType.FM.getTypeName());
                            if (!fmRadiosTmp.contains(radioInfo)) {
                                LogUtil.D(TAG, "radioInfo：" + radioInfo.toString());
                                fmRadiosTmp.add(radioInfo);
                            }

                        } else {
                            RadioInfo radioInfo = makeRadioEntity("am", freq);
                            if (radioInfo == null) {
                                radioInfo = new RadioInfo();
                                radioInfo.setFrequency(freq + "");
                            }
                            radioInfo.setType(ERadioType.AM.getTypeName());
                            if (!amRadiosTmp.contains(radioInfo)) {
                                LogUtil.D(TAG, "radioInfo：" + radioInfo.toString());
                                amRadiosTmp.add(radioInfo);
                            }
                        }
                    }
                }
                // The order matters: rows for the previous list are set to valid = 0 before the
                // list is swapped, then every new entry is upserted with valid = 1, so a station
                // in both lists ends valid. Example: old FM 87500 and 97400, new 97400 and 101700,
                // leaves 87500 invalid and the other two valid.
                if (scanType.equalsIgnoreCase("fm")) {
                    for (RadioInfo radioInfo : fmRadios) {
                        cleanAllValidRadio(radioInfo);
                    }
                    fmRadios.clear();
                    fmRadios.addAll(fmRadiosTmp);

                    for (RadioInfo radioInfo : fmRadios) {
                        setValidRadio(radioInfo);
                    }
                    if (null != radioLocalDataListener)
                        radioLocalDataListener.validRadioChanaged(fmRadios, ERadioType.FM.getTypeName());
                } else {
                    for (RadioInfo radioInfo : amRadios) {
                        cleanAllValidRadio(radioInfo);
                    }
                    amRadios.clear();
                    amRadios.addAll(amRadiosTmp);

                    for (RadioInfo radioInfo : amRadios) {
                        setValidRadio(radioInfo);
                    }
                    if (null != radioLocalDataListener)
                        radioLocalDataListener.validRadioChanaged(amRadios, ERadioType.AM.getTypeName());
                }
                // The external listener hears the stop only after the lists and the database have
                // been updated.
                if (null != radioScanListener)
                    radioScanListener.onScanStop(frequencies);
            }

            @Override
            public void onScanError(int errorCode) {
                LogUtil.D(TAG, "onScanError ");
                if (null != radioScanListener)
                    radioScanListener.onScanError(errorCode);
            }

            @Override
            public void onScanStart(String radioType) {
                LogUtil.D(TAG, "onScanStart:" + radioType);
                // Resets the stop guard and both temporary lists for the new scan, whatever its
                // type.
                scanState = 0;
                scanType = radioType;
                fmRadiosTmp.clear();
                amRadiosTmp.clear();
                if (null != radioScanListener)
                    radioScanListener.onScanStart(radioType);
            }
        };
        // The player is initialised and the internal listener registered before the database is
        // opened; from here on every scan callback runs through iRadioScanListener.
        LocalRadioPlayer.I.init();
        LocalRadioPlayer.I.registerScanListener(iRadioScanListener);
        db = DbHelper.getInstance().getWritableDatabase();
    }

    /**
     * Creates the instance on the first call, which also initialises the player and opens the
     * database.
     */
    public static LocalRadioDataManager getInstance() {
        if (localRadioDataManager == null) {
            localRadioDataManager = new LocalRadioDataManager();
        }
        return localRadioDataManager;
    }

    /**
     * 初始化数据
     */
    public void init() {
        // Rows returned by the query, ascending by frequency, are appended to the in-memory lists
        // without clearing them first. Rows whose type equals the AM type name (ignoring case) go
        // to amRadios and all others go to fmRadios. Loading of the city reference data starts
        // afterwards, whether or not the database was open.
        if (db.isOpen()) {
            String selection = "type in (\"FM\", \"AM\") & valid = 1";
            List<RadioInfo> radioInfos = DbUtil.queryRadioList(db, selection, null, "frequency ASC");
            for (RadioInfo radioInfo : radioInfos) {
                if (ERadioType.AM.getTypeName().equalsIgnoreCase(radioInfo.getType())) {
                    LogUtil.D(TAG, "init radioInfo:" + radioInfo.toString());
                    amRadios.add(radioInfo);
                } else {
                    LogUtil.D(TAG, "init radioInfo:" + radioInfo.toString());
                    fmRadios.add(radioInfo);
                }
            }
        }

        initLocalRadioData();
    }

    /**
     * 获取电台扫描状态，0：扫描中，1：扫描已停止
     */
    public int getScanState() {
        LogUtil.D(TAG, "getScanState scanState：" + scanState);
        return scanState;
    }

    /**
     * 向下扫台
     */
    public void scanNext() {
        LogUtil.D(TAG, "scanNext ");
        isScanAll = false;
        // A nonzero return from the player is treated as an error code and routed through the
        // internal listener, so the external listener receives it through onScanError.
        int ret = LocalRadioPlayer.I.scanNext();
        LogUtil.D(TAG, "scanNext ret:" + ret);
        if (ret != 0)
            iRadioScanListener.onScanError(ret);
    }

    /**
     * 向上扫台
     */
    public void scanPrev() {
        LogUtil.D(TAG, "scanPrev ");
        isScanAll = false;
        int ret = LocalRadioPlayer.I.scanPrev();
        LogUtil.D(TAG, "scanPrev ret:" + ret);
        if (ret != 0)
            iRadioScanListener.onScanError(ret);
    }

    /**
     * 停止扫台
     */
    public void stopScan() {
        LogUtil.D(TAG, "stopScan ");
        // isScanAll is left unchanged, so a stop during a full scan is still handled as a
        // full-scan stop.
        int ret = LocalRadioPlayer.I.stopScan();
        LogUtil.D(TAG, "stopScan ret:" + ret);
        if (ret != 0)
            iRadioScanListener.onScanError(ret);
    }

    /**
     * 扫描所有台
     * "am" AM台
     * "fm" FM台
     */
    public void startScan(String radioType) {
        LogUtil.D(TAG, "startScan radioType:" + radioType);
        // Set before starting, so that the later onScanStop rebuilds the list of this type.
        isScanAll = true;
        int ret = LocalRadioPlayer.I.startScan(radioType);
        LogUtil.D(TAG, "startScan ret:" + ret);
        if (ret != 0)
            iRadioScanListener.onScanError(ret);
    }

    /**
     * 注册扫台监听
     */
    public void registerScanListener(IRadioScanListener radioScanListener) {
        // Logs the listener being replaced, not the new one.
        LogUtil.D(TAG, "registerScanListener radioScanListener：" + this.radioScanListener);
        this.radioScanListener = radioScanListener;
    }

    /**
     * 注册电台数据变化的监听
     */
    public void registerValidRadioListener(IRadioDataListener radioLocalDataListener) {
        LogUtil.D(TAG, "registerValidRadioListener radioLocalDataListener：" + radioLocalDataListener);
        this.radioLocalDataListener = radioLocalDataListener;

    }

    /**
     * 手动添加电台
     */
    public void addValidRadio(int frequency, String type) {
        LogUtil.D(TAG, "addValidRadio frequency：" + frequency);
        LogUtil.D(TAG, "addValidRadio type：" + type);
        // type is matched ignoring case; anything other than am or fm is ignored, with no database
        // write and no notification.
        if ("am".equalsIgnoreCase(type)) {
            RadioInfo radioInfo = makeRadioEntity("am", frequency);
            if (radioInfo == null) {
                radioInfo = new RadioInfo();
                radioInfo.setFrequency(frequency + "");
            }
            // The type is set to the lowercase literal, and setValidRadio chooses how to match the
            // row from this value.
            radioInfo.setType("am");

            LogUtil.D(TAG, "addValidRadio radioInfo：" + radioInfo.toString());

            // The database row is marked valid before the list changes, whether or not the
            // frequency is already listed.
            setValidRadio(radioInfo);
            boolean isAdd = false;
            int index = 0;
            // Inserts before the first listed frequency greater than the new one, which keeps the
            // list ascending. Example: adding 99000 to 87500, 97400, 101700 lands at index 2. An
            // equal frequency is not replaced; the new entry goes after it. A listed frequency
            // that is not an integer string makes parseInt throw.
            for (RadioInfo listed : amRadios) {
                LogUtil.D(TAG, "addValidRadio radioInfo1.getFrequency()：" + listed.getFrequency());
                if (Integer.parseInt(listed.getFrequency()) > frequency) {
                    amRadios.add(index, radioInfo);
                    isAdd = true;
                    break;
                }
                index++;
            }
            if (!isAdd) {
                amRadios.add(radioInfo);
            }
            // The listener gets the type string exactly as the caller passed it, which may differ
            // in case from the stored type.
            if (null != radioLocalDataListener)
                radioLocalDataListener.validRadioChanaged(amRadios, type);

        } else if ("fm".equalsIgnoreCase(type)) {
            // Same steps as the AM branch, applied to fmRadios.
            RadioInfo radioInfo = makeRadioEntity("fm", frequency);
            if (radioInfo == null) {
                radioInfo = new RadioInfo();
                radioInfo.setFrequency(frequency + "");
            }
            radioInfo.setType("fm");

            LogUtil.D(TAG, "addValidRadio radioInfo：" + radioInfo.toString());

            setValidRadio(radioInfo);
            boolean isAdd = false;
            int index = 0;
            for (RadioInfo listed : fmRadios) {
                LogUtil.D(TAG, "addValidRadio radioInfo1.getFrequency()：" + listed.getFrequency());
                if (Integer.parseInt(listed.getFrequency()) > frequency) {
                    fmRadios.add(index, radioInfo);
                    isAdd = true;
                    break;
                }
                index++;
            }
            if (!isAdd) {
                fmRadios.add(radioInfo);
            }
            if (null != radioLocalDataListener)
                radioLocalDataListener.validRadioChanaged(fmRadios, type);
        }
    }

    /**
     * Upserts the station's row with valid = 1. An existing row is updated, matched by frequency
     * and type when the type equals the AM or FM type name and by id and type otherwise. A missing
     * row is inserted with the fields DbUtil fills in.
     */
    private void setValidRadio(RadioInfo radioInfo) {
        LogUtil.D(TAG, "setValidRadio radioInfo：" + radioInfo.toString());
        String selection;
        String[] selectionArgs;
        if (DbUtil.radioIsExist(db, radioInfo)) {
            ContentValues values = new ContentValues();
            values.put("valid", "1");
            if (radioInfo.getType().equals(ERadioType.AM.getTypeName()) || radioInfo.getType().equals(ERadioType.FM.getTypeName())) {
                selection = " frequency =? AND type =?";
                selectionArgs = new String[]{radioInfo.getFrequency(), radioInfo.getType()};
            } else {
                selection = " id = ? and type = ?";
                selectionArgs = new String[]{radioInfo.getRadioId(), radioInfo.getType()};
            }
            db.update("radio_table", values, selection, selectionArgs);
        } else {
            ContentValues values = new ContentValues();
            DbUtil.initRadioContentValues(values, radioInfo);
            values.put("valid", "1");
            db.insert("radio_table", null, values);
        }
    }

    /**
     * Sets valid = 0 on an existing row, matched by frequency and type for the AM or FM type names
     * and by radioId and type otherwise. A station with no row is left alone rather than inserted.
     */
    private void cleanAllValidRadio(RadioInfo radioInfo) {
        LogUtil.D(TAG, "cleanAllValidRadio radioInfo：" + radioInfo.toString());
        String selection;
        String[] selectionArgs;
        if (DbUtil.radioIsExist(db, radioInfo)) {
            ContentValues values = new ContentValues();
            values.put("valid", "0");
            if (radioInfo.getType().equals(ERadioType.AM.getTypeName()) || radioInfo.getType().equals(ERadioType.FM.getTypeName())) {
                selection = " frequency = ? and type = ?";
                selectionArgs = new String[]{radioInfo.getFrequency(), radioInfo.getType()};
            } else {
                selection = " radioId = ? and type = ?";
                selectionArgs = new String[]{radioInfo.getRadioId(), radioInfo.getType()};
            }
            db.update("radio_table", values, selection, selectionArgs);
        }
    }

    /**
     * 搜索台
     */
    public List<RadioInfo> searchRadio(String radioName) {
        LogUtil.D(TAG, "searchRadio keyword：" + radioName);
        List<RadioInfo> radioInfos = new ArrayList<>();
        // An empty or null keyword returns an empty list rather than every station.
        if (TextUtils.isEmpty(radioName))
            return radioInfos;
        for (RadioInfo radioInfo : fmRadios) {
            // FM frequencies are turned into MHz text for matching; for example 97400 / 1000 gives
            // "97.4", so the keyword "97.4" or "97" matches. A frequency that is not numeric makes
            // Double.valueOf throw.
            String currFre = String.valueOf(Double.valueOf(radioInfo.getFrequency()) / 1000);
            LogUtil.D(TAG, "searchRadio currFre：" + currFre);
            LogUtil.D(TAG, "searchRadio radioInfo：" + radioInfo.toString());
            String name = radioInfo.getRadioName();
            if (TextUtils.isEmpty(name))
                name = "";
            // Case-sensitive substring match on either the name or the frequency text; FM matches
            // come before AM matches in the result.
            if (name.indexOf(radioName) >= 0 || (currFre.indexOf(radioName) >= 0)) {
                radioInfos.add(radioInfo);
            }
        }

        for (RadioInfo radioInfo : amRadios) {
            // AM frequencies are not scaled but still pass through Double, so 1026 becomes
            // "1026.0" and the keyword "1026" matches.
            String currFre = String.valueOf(Double.valueOf(radioInfo.getFrequency()));
            LogUtil.D(TAG, "searchRadio currFre：" + currFre);
            LogUtil.D(TAG, "searchRadio radioInfo：" + radioInfo.toString());
            String name = radioInfo.getRadioName();
            if (TextUtils.isEmpty(name))
                name = "";
            if (name.indexOf(radioName) >= 0 || (currFre.indexOf(radioName) >= 0)) {
                radioInfos.add(radioInfo);
            }
        }
        return radioInfos;
    }

    /**
     * 检测电台服务是否已连接
     */
    public boolean isServiceConnected() {
        return LocalRadioPlayer.I.isServiceConnected();
    }

    /**
     * 获取电台服务的状态
     */
    public int getServiceStatus() {
        return LocalRadioPlayer.I.getServiceStatus();
    }

    /**
     * 根据电台类型获取已经扫到的电台列表
     *
     * @param audioType "am"为am电台  "fm"为fm电台
     */
    public List<RadioInfo> getLocalRadioList(String audioType) {
        // Returns the manager's own list, not a copy, so later scans and adds change what the
        // caller holds; an unknown type gives null.
        LogUtil.D(TAG, "getLocalRadioList audioType：" + audioType);
        if ("am".equalsIgnoreCase(audioType)) {
            return amRadios;
        } else if ("fm".equalsIgnoreCase(audioType)) {
            return fmRadios;
        }
        return null;
    }

    /**
     * Resolves one location entry to its relation list. A value of the form "city:area" picks the
     * last city entry matching city (ignoring case), then the last area whose dict contains the
     * area part or is contained in it; if no area matches, the result is null. A plain value
     * gathers the relations of every area under every matching city and may return an empty list.
     * For example, "A:" splits to one element and is looked up whole as "A:".
     */
    private static List<RadioRelationResp.RadioRelation> searchRadioRealtion(List<RadioRelationResp.CityList> cityLists, String cityName) {
        Log.d(TAG, "searchRadioRealtion cityname" + cityName);
        List<RadioRelationResp.RadioRelation> radioRelations = null;
        if (TextUtils.isEmpty(cityName))
            return radioRelations;
        radioRelations = new ArrayList<>();

        String city, area;
        String cityInfo[] = cityName.split(CITY_SPLIT_DOT);
        if (cityInfo.length > 1 && (cityInfo != null && cityInfo.length >= 2)) {
            city = cityInfo[0];
            area = cityInfo[1];
            List<RadioRelationResp.AreaList> areaLists = null;
            for (RadioRelationResp.CityList cityEntry : cityLists) {
                if (city.equalsIgnoreCase(cityEntry.getCity())) {
                    areaLists = cityEntry.getAreaList();
                }
            }
            if (areaLists == null || areaLists.size() <= 0) {
                return null;
            }
            for (RadioRelationResp.AreaList areaList : areaLists) {
                String dict = areaList.getDict();
                if (area.contains(dict) || dict.contains(area)) {
                    radioRelations = areaList.getRadioRelationList();
                }
            }
            if (radioRelations.size() == 0)
                radioRelations = null;
            return radioRelations;
        } else {
            for (RadioRelationResp.CityList cityList : cityLists) {
                if (cityName.equalsIgnoreCase(cityList.getCity())) {
                    List<RadioRelationResp.AreaList> areaLists = cityList.getAreaList();
                    for (RadioRelationResp.AreaList areaList : areaLists) {
                        radioRelations.addAll(areaList.getRadioRelationList());
                    }
                }
            }
        }
        return radioRelations;
    }

    /**
     * Duplicate check by relation code, ignoring case; a null list or relation counts as not
     * contained.
     */
    private static boolean containsValue(List<RadioRelationResp.RadioRelation> list, RadioRelationResp.RadioRelation radioRelation) {
        if (radioRelation == null || list == null)
            return false;
        for (RadioRelationResp.RadioRelation listed : list) {
            if (listed.getCode().equalsIgnoreCase(radioRelation.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merges the relations for every city in Location's list and keeps the first relation seen for
     * each code. It returns null, never an empty list, when the input is empty, no cities are set
     * or nothing matched, so callers storing the result must allow null.
     */
    public static List<RadioRelationResp.RadioRelation> initRadioRealtionList(List<RadioRelationResp.CityList> cityLists) {
        if (cityLists == null || cityLists.size() == 0)
            return null;
        List<String> cityList = Location.getInstance().getCityList();
        if (cityList.size() == 0) {
            return null;
        }
        List<RadioRelationResp.RadioRelation> list = new ArrayList<>();
        for (String city : cityList) {
            List<RadioRelationResp.RadioRelation> radioRelations = searchRadioRealtion(cityLists, city);
            if (radioRelations != null) {
                for (RadioRelationResp.RadioRelation localRadioDef : radioRelations) {
                    if (!containsValue(list, localRadioDef)) {
                        Log.d(TAG, "localRadioDef : " + localRadioDef.toString());
                        list.add(localRadioDef);
                    }
                }
            }
        }
        if (list.size() == 0)
            return null;
        return list;
    }

    /**
     * Relation lists read by searchRadioName; each successful update replaces them, and they may
     * become null.
     */
    private static List<RadioRelationResp.RadioRelation> fmRadioRelation = new ArrayList<>();
    private static List<RadioRelationResp.RadioRelation> amRadioRelation = new ArrayList<>();

    /**
     * Requests the FM and AM relations separately. Each success replaces only its own list, while
     * a failure or a response without data leaves the previous list in place. timeStamp is passed
     * unchanged to RemoteRepository.
     */
    public static void updateRadioRelation(String timeStamp) {
        Log.d(TAG, "start init fm relation");
        RemoteRepository.radioGetRelationByType("fm", timeStamp).subscribe(new AbstractHttpObserver<BaseResult<RadioRelationResp>>() {
            @Override
            public void onDefeat(BaseResult result) {
                Log.d(TAG, "fm onDefeat");
                super.onDefeat(result);
            }

            @Override
            public void onSucceed(BaseResult<RadioRelationResp> radioRelationResp) {
                Log.d(TAG, "fm onSucceed");
                RadioRelationResp resp = radioRelationResp.getData();
                if (resp != null)
                    fmRadioRelation = LocalRadioDataManager.initRadioRealtionList(resp.getCityList());
            }
        });

        Log.d(TAG, "start init am relation");
        RemoteRepository.radioGetRelationByType("am", timeStamp).subscribe(new AbstractHttpObserver<BaseResult<RadioRelationResp>>() {
            @Override
            public void onDefeat(BaseResult result) {
                Log.d(TAG, "am onDefeat");
                super.onDefeat(result);
            }

            @Override
            public void onSucceed(BaseResult<RadioRelationResp> radioRelationResp) {
                Log.d(TAG, "am onSucceed");
                RadioRelationResp resp = radioRelationResp.getData();
                if (resp != null) {
                    amRadioRelation = LocalRadioDataManager.initRadioRealtionList(resp.getCityList());
                }
            }
        });
        Log.d(TAG, "end init relation");
    }

    @Deprecated
    public String searchRadioName(String frequency, String type) {
        Log.d(TAG, "searchRadioName freq : " + frequency);
        Log.d(TAG, "searchRadioName type : " + type);
        List<RadioRelationResp.RadioRelation> list;
        if ("fm".equalsIgnoreCase(type))
            list = fmRadioRelation;
        else
            list = amRadioRelation;
        if (list == null) {
            Log.e(TAG, "--> mChannelListFM == null");
            return null;
        }
        for (RadioRelationResp.RadioRelation radioRelation : list) {
            if (radioRelation.getCode().equalsIgnoreCase(frequency))
                return radioRelation.getName();
        }
        return null;
    }

    // 存储所有的城市FM台
    public static HashMap<String, SparseArray<RadioInfo>> channelFMCity = new HashMap<>();

    // 存储所有的城市AM台
    public static HashMap<String, SparseArray<RadioInfo>> channelAMCity = new HashMap<>();

    // 上次查询所用的城市列表
    public List<String> localCityListForAM;
    /**
     * Caches for getCityAMList and getCityFMList: the city list object used last and the merged
     * result it produced. A hit depends on the list object, not its contents: the same object
     * returns the cached array even after it changes, and an equal but new list causes a rebuild.
     */
    public List<String> localCityListForFM;

    /**
     * Merged frequency-to-station arrays for those city lists; they are set only when a merge
     * found something.
     */
    public SparseArray<RadioInfo> localListForAM;
    public SparseArray<RadioInfo> localListForFM;


    /**
     * Builds the merged AM station array for the given cities, with searchDictAM supplying each
     * city's stations. When two cities share a frequency, the station from the earlier city is
     * kept. It returns null for an empty city list or an empty result without updating the cache;
     * newCityList must not be null.
     */
    public SparseArray<RadioInfo> getCityAMList(List<String> newCityList) {
        // 为初始化城市列表数据
        if (channelAMCity == null) {
            Log.d(TAG, "channelAMCity is null");
            return null;
        }
        // 未选择城市
        if (newCityList.size() == 0) {
            Log.d(TAG, "citylist is null");
            return null;
        }
        // 与上次相同并且已添加过数据
        if (newCityList == localCityListForAM && localListForAM != null) {
            return localListForAM;
        }
        SparseArray<RadioInfo> mChannelAMlist = new SparseArray<>();

        for (String city : newCityList) {
            SparseArray<RadioInfo> list = searchDictAM(city);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (mChannelAMlist.indexOfKey(list.keyAt(i)) < 0)
                        mChannelAMlist.append(list.keyAt(i), list.valueAt(i));
                }
            }
            Log.v("DataSource", "--->channelAMCity size=" + mChannelAMlist.size());
        }
        if (mChannelAMlist.size() == 0)
            return null;

        // 记录本次选择的城市列表
        localCityListForAM = newCityList;
        // The cache is written only after a non-empty merge.
        localListForAM = mChannelAMlist;
        return mChannelAMlist;
    }

    /**
     * FM counterpart of getCityAMList, with the same cache and earlier-city-wins merge, fed by
     * searchDictFM.
     */
    public SparseArray<RadioInfo> getCityFMList(List<String> newCityList) {
        // 未初始化城市列表数据
        if (channelFMCity == null) {
            Log.d(TAG, "channelFMCity is null");
            return null;
        }
        // 为选择的城市
        if (newCityList.size() == 0) {
            Log.d(TAG, "citylist is null");
            return null;
        }
        // 与上次相同并且已添加过数据
        if (newCityList == localCityListForFM && localListForFM != null) {
            return localListForFM;
        }
        SparseArray<RadioInfo> mChannelFMlist = new SparseArray<>();

        for (String city : newCityList) {
            SparseArray<RadioInfo> list = searchDictFM(city);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (mChannelFMlist.indexOfKey(list.keyAt(i)) < 0)
                        mChannelFMlist.append(list.keyAt(i), list.valueAt(i));
                }
            }
            Log.v("DataSource", "--->channelFMCity size=" + mChannelFMlist.size());
        }
        if (mChannelFMlist.size() == 0)
            return null;

        // 记录本次选择的城市列表
        localCityListForFM = newCityList;
        localListForFM = mChannelFMlist;
        return mChannelFMlist;
    }


    /**
     * Shared with DataLoadThread: 1 before the reference data is loaded, 0 or below after. The
     * thread's decrement is what moves makeFmRadio and makeAmRadio from returning null to looking
     * stations up.
     */
    AtomicInteger dataLoaded;

    /**
     * Each call starts a new DataLoadThread. Once dataLoaded has reached 0, that thread returns at
     * once, so the repeated calls from makeFmRadio and makeAmRadio start a thread but reload
     * nothing.
     */
    public void initLocalRadioData() {
        synchronized (this) {
            Thread loadThread = new DataLoadThread(this);
            loadThread.start();
        }
    }

    private Gson mGson;

    /**
     * Parses the bundled FM reference JSON into channelFMCity, one SparseArray per city keyed by
     * frequency. It runs under the instance lock and returns at once if the map already holds
     * data, so a second load does nothing. A failed open or parse leaves the map empty.
     */
    final void loadDataFM(Context context) {
        synchronized (this) {
            if (!channelFMCity.isEmpty()) {
                return;
            }
            InputStream fmInputStream = context.getResources().openRawResource(R.raw.radio_fm);
            if (fmInputStream == null) {
                Log.e(TAG, "loadDataFM | open resource failed.");
                return;
            }

            RadioRefListEntity radioRefListEntity = null;
            try {
                radioRefListEntity = mGson.fromJson(new InputStreamReader(fmInputStream, "UTF-8"), RadioRefListEntity.class);
            } catch (IOException e) {
                LogUtil.printStackTrace(TAG, e);
            } finally {
                try {
                    fmInputStream.close();
                } catch (IOException e) {
                    LogUtil.printStackTrace(TAG, e);
                }
            }

            if (radioRefListEntity == null) {
                Log.e(TAG, "loadDataFM | generate RadioRefListEntity Object failed.");
                return;
            }

            float radioFreqFloat;
            List<RadioRefListEntity.CityRadioRefListEntity> cityRadioRefListEntityList = radioRefListEntity.getList();
            for (RadioRefListEntity.CityRadioRefListEntity cityRadioRefListEntity : cityRadioRefListEntityList) {
                String cityName = cityRadioRefListEntity.getCity();
                SparseArray<RadioInfo> radioInfoSparseArray = new SparseArray<>();
                List<RadioRefListEntity.CityRadioRefListEntity.DictRadioRefListEntity> dictRadioRefListEntityList = cityRadioRefListEntity.getList();
                for (RadioRefListEntity.CityRadioRefListEntity.DictRadioRefListEntity dictRadioRefListEntity : dictRadioRefListEntityList) {
                    String dictName = dictRadioRefListEntity.getDict();
                    List<RadioRefListEntity.CityRadioRefListEntity.DictRadioRefListEntity.RadioRefEntity> radioRefEntityList = dictRadioRefListEntity.getList();
                    for (RadioRefListEntity.CityRadioRefListEntity.DictRadioRefListEntity.RadioRefEntity radioRefEntity : radioRefEntityList) {
                        try {
                            // Codes are decimal frequencies scaled to stored units by truncating
                            // code × 1000; for example "97.4" becomes 97400. Codes that are not
                            // numbers are skipped, and a later code with the same frequency in the
                            // same city overwrites the earlier one.
                            radioFreqFloat = Float.parseFloat(radioRefEntity.getCode());
                        } catch (NumberFormatException numberFormatException) {
                            continue;
                        }
                        RadioInfo radioInfo = new RadioInfo();
                        radioInfo.setFrequency((int) (radioFreqFloat * 1000) + "");
                        radioInfo.setRadioName(radioRefEntity.getName());
                        radioInfo.setChannelDict(dictName);
                        radioInfoSparseArray.put(Integer.parseInt(radioInfo.getFrequency()), radioInfo);
                    }
                }
                // Stations from all dicts of a city share one array; a repeated city name replaces
                // the earlier array.
                channelFMCity.put(cityName, radioInfoSparseArray);
            }
        }
    }

    /**
     * AM counterpart of loadDataFM; it fills channelAMCity.
     */
    final void loadDataAM(Context context) {
        synchronized (this) {
            if (!channelAMCity.isEmpty()) {
                return;
            }
            InputStream amInputStream = context.getResources().openRawResource(R.raw.radio_am);
            if (amInputStream == null) {
                Log.e(TAG, "loadDataAM | open resource failed.");
                return;
            }

            RadioRefListEntity radioRefListEntity = null;
            try {
                radioRefListEntity = mGson.fromJson(new InputStreamReader(amInputStream, "UTF-8"), RadioRefListEntity.class);
            } catch (IOException e) {
                LogUtil.printStackTrace(TAG, e);
            } finally {
                try {
                    amInputStream.close();
                } catch (IOException e) {
                    LogUtil.printStackTrace(TAG, e);
                }
            }

            if (radioRefListEntity == null) {
                Log.e(TAG, "loadDataAM | generate RadioRefListEntity Object failed.");
                return;
            }

            float radioFreqFloat;
            List<RadioRefListEntity.CityRadioRefListEntity> cityRadioRefListEntityList = radioRefListEntity.getList();
            for (RadioRefListEntity.CityRadioRefListEntity cityRadioRefListEntity : cityRadioRefListEntityList) {
                String cityName = cityRadioRefListEntity.getCity();
                SparseArray<RadioInfo> radioInfoSparseArray = new SparseArray<>();
                List<RadioRefListEntity.CityRadioRefListEntity.DictRadioRefListEntity> dictRadioRefListEntityList = cityRadioRefListEntity.getList();
                for (RadioRefListEntity.CityRadioRefListEntity.DictRadioRefListEntity dictRadioRefListEntity : dictRadioRefListEntityList) {
                    String dictName = dictRadioRefListEntity.getDict();
                    List<RadioRefListEntity.CityRadioRefListEntity.DictRadioRefListEntity.RadioRefEntity> radioRefEntityList = dictRadioRefListEntity.getList();
                    for (RadioRefListEntity.CityRadioRefListEntity.DictRadioRefListEntity.RadioRefEntity radioRefEntity : radioRefEntityList) {
                        try {
                            radioFreqFloat = Float.parseFloat(radioRefEntity.getCode());
                        } catch (NumberFormatException numberFormatException) {
                            continue;
                        }
                        RadioInfo radioInfo = new RadioInfo();
                        // AM codes are truncated to whole numbers without scaling, so "1026" stays
                        // 1026 and "1026.5" would become 1026.
                        radioInfo.setFrequency((int) (radioFreqFloat) + "");
                        radioInfo.setRadioName(radioRefEntity.getName());
                        radioInfo.setChannelDict(dictName);
                        radioInfoSparseArray.put(Integer.parseInt(radioInfo.getFrequency()), radioInfo);
                    }
                }
                channelAMCity.put(cityName, radioInfoSparseArray);
            }

        }
    }


    /*
     * 省市区级
     */
    private SparseArray<RadioInfo> searchDictAM(String city) {
        // Resolves one location value against channelAMCity. For "city:dict" it returns a new
        // array of the city's stations whose channelDict contains dict or is contained in it, or
        // null when none match. A plain name returns the stored per-city array itself, which
        // callers must not modify. Empty input gives null.
        SparseArray<RadioInfo> list = null;
        if (TextUtils.isEmpty(city))
            return list;
        String cityInfo[] = city.split(CITY_SPLIT_DOT);
        if (cityInfo.length > 1 && (cityInfo != null && cityInfo.length >= 2)) {
            String cityName = cityInfo[0];
            String dictName = cityInfo[1];
            SparseArray<RadioInfo> radioInfos = channelAMCity.get(cityName);
            if (radioInfos == null || radioInfos.size() <= 0) {
                return null;
            }
            list = new SparseArray<RadioInfo>();
            for (int i = 0; i < radioInfos.size(); i++) {
                RadioInfo radioInfo = radioInfos.valueAt(i);
                String stationDict = radioInfo.getChannelDict();
                if (dictName.contains(stationDict) || stationDict.contains(dictName)) {
                    list.put(Integer.parseInt(radioInfo.getFrequency()), radioInfo);
                }
            }
            if (list.size() == 0)
                list = null;
        } else {
            list = channelAMCity.get(city);
        }
        return list;
    }

    /**
     * FM counterpart of searchDictAM, working on channelFMCity.
     */
    private SparseArray<RadioInfo> searchDictFM(String city) {
        SparseArray<RadioInfo> list = null;
        if (TextUtils.isEmpty(city))
            return list;
        String cityInfo[] = city.split(CITY_SPLIT_DOT);
        if (cityInfo.length > 1 && (cityInfo != null && cityInfo.length >= 2)) {
            list = new SparseArray<RadioInfo>();
            String cityName = cityInfo[0];
            String dictName = cityInfo[1];
            SparseArray<RadioInfo> radioInfos = channelFMCity.get(cityName);
            if (radioInfos == null || radioInfos.size() <= 0) {
                return null;
            }
            for (int i = 0; i < radioInfos.size(); i++) {
                RadioInfo radioInfo = radioInfos.valueAt(i);
                String stationDict = radioInfo.getChannelDict();
                if (dictName.contains(stationDict) || stationDict.contains(dictName)) {
                    list.put(Integer.parseInt(radioInfo.getFrequency()), radioInfo);
                }
            }
            if (list.size() == 0)
                list = null;
        } else {
            list = channelFMCity.get(city);
        }
        return list;
    }

    /**
     * 根据类型、城市信息、频率查找电台的信息
     */
    @Nullable
    public RadioInfo searchRadioInfo(String type, String cityInfo, int frequency) {
        // Direct lookup without merging or dict filtering: cityInfo is used whole as the map key,
        // so a "city:dict" value finds nothing, and type must be exactly lowercase fm or am.
        // frequency is in stored units, for example 97400 for FM. It only finds something after
        // the reference data is loaded, and it does not start loading.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        if (TextUtils.isEmpty(cityInfo)) {
            return null;
        }
        if (type.equals("fm")) {
            SparseArray<RadioInfo> radioInfos = channelFMCity.get(cityInfo);
            if (radioInfos != null) {
                return radioInfos.get(frequency);
            }
        } else if (type.equals("am")) {
            SparseArray<RadioInfo> radioInfos = channelAMCity.get(cityInfo);
            if (radioInfos != null) {
                return radioInfos.get(frequency);
            }
        }
        return null;
    }

    /**
     * Dispatches on the exact lowercase type; any other type, including "FM", gives null. Scan
     * results and addValidRadio fall back to a station carrying only its frequency when this
     * returns null.
     */
    @Nullable
    public RadioInfo makeRadioEntity(String type, int frequency) {
        if (TextUtils.isEmpty(type))
            return null;
        if (type.equals("fm")) {
            return makeFmRadio(frequency);
        } else if (type.equals("am")) {
            return makeAmRadio(frequency);
        }
        return null;
    }

    /**
     * frequency is in stored units, for example 97400. This starts loading if needed, and calls
     * made before loading finishes return null.
     */
    public RadioInfo makeFmRadio(int frequency) {
        // Looks the frequency up in the merged array for Location's current cities, so a station
        // outside those cities gives null even when loading is done.
        initLocalRadioData();
        if (dataLoaded.get() <= 0) {
            SparseArray<RadioInfo> radioInfoSparseArray = getCityFMList(Location.getInstance().getCityList());
            if (radioInfoSparseArray == null) {
                return null;
            }
            return radioInfoSparseArray.get(frequency);
        }
        return null;
    }

    /**
     * frequency is the AM frequency as stored, for example 1026. Calls made before loading
     * finishes return null.
     */
    public RadioInfo makeAmRadio(int frequency) {
        // Same as makeFmRadio, but against the AM reference data.
        initLocalRadioData();
        if (dataLoaded.get() <= 0) {
            SparseArray<RadioInfo> radioInfoSparseArray = getCityAMList(Location.getInstance().getCityList());
            if (radioInfoSparseArray == null) {
                return null;
            }
            return radioInfoSparseArray.get(frequency);
        }
        return null;
    }
}
