/*
 * Keeps the program player's state in shared preferences and fetches further album pages for the
 * play queue. Each value lives under a fixed key with its own default when absent, except
 * saveProgress and getProgress, which use the caller's string as the key. getNextPageData reads
 * the current track and page from the queue manager and requests the next page of 50 tracks in
 * ascending order. On reply it appends them, advances the page, optionally starts playback and
 * tells the queue whether another page can be loaded.
 */
package com.iflytek.autofly.mediagroup.model.dm;

import android.text.TextUtils;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.program.PriceTypeInfo;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.identify.constant.PlayOrder;
import com.iflytek.autofly.mediagroup.model.pm.ProgramPlayQueueMgr;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PlayListDataHelp {
    /**
     * 播放列表
     */
    private final String PLAY_LIST_KEY = "play_list";
    /**
     * 播放位置
     */
    private final String PLAY_POSITION_KEY = "Play_Position";
    /**
     * 播放顺序
     */
    private final String PLAY_ORDER_KEY = "Play_Order";
    /**
     * 播放位置进度
     */
    private final String PLAY_PROGRESS = "Play_Progress";
    /**
     * 播放列表总数
     */
    private final String PLAY_TOTAL = "Play_total";


    /**
     * 播放列表当前页码
     */
    private final String PAGE_NO = "page_no";


    /**
     * 支付信息
     */
    private final String PAY_INFO = "pay_Info";


    /**
     * 播放状态
     */
    private final String PLAY_STATE = "play_state";


    /**
     * 播放速度
     */
    private final String PLAY_SPEED = "play_speed";


    private static class PlayListDataManagerHolder {
        private static PlayListDataHelp mInstance = new PlayListDataHelp();
    }

    private PlayListDataHelp() {
    }

    public static PlayListDataHelp getInstance() {
        return PlayListDataHelp.PlayListDataManagerHolder.mInstance;
    }



    /**
     * Shared by every call of getNextPageData, so starting a new page request first disposes the
     * one still pending.
     */
    static Disposable disposable = null;
    private static void cleanDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * When auto is true the queue starts playing once the new tracks are added; failures and empty
     * pages do not start playback.
     */
    public void getNextPageData(boolean auto){
        final ProgramTrack current = ProgramPlayQueueMgr.getInstance().getCurrentTrack();
        final int nextPageNo = ProgramPlayQueueMgr.getInstance().getPageNo() + 1;
        // Without an album id there is nothing to page through, so no request is made and the
        // next-page state is left unchanged.
        if (TextUtils.isEmpty(current.getAlbumId())) {
            return;
        }
        cleanDisposable();
        RemoteRepository.programSearchTracksByAlbum(current.getAlbumId(), nextPageNo,50,"asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                // A failed request marks the next page as still loadable, so another attempt can
                // be made.
                ProgramPlayQueueMgr.getInstance().notifiNextPageEnabled(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Stored so that a later call can cancel this request through cleanDisposable.
                disposable = d;
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> baseResult) {
                OnePageTrackList result = baseResult.getData();
                if (result!=null && result.getTrackList()!=null && !result.getTrackList().isEmpty()){
                    List<ProgramTrack> programTracks =  result.getTrackList();
                    ProgramPlayQueueMgr playQueueMgr = ProgramPlayQueueMgr.getInstance();
                    playQueueMgr.addTrackList(programTracks);
                    playQueueMgr.setPageNo(nextPageNo);
                    if (auto) playQueueMgr.play();
                    // Another page is offered while total is at least nextPageNo*50. With total
                    // 120, page 2 gives 120 < 100, false, so paging stays on; page 3 gives 120 <
                    // 150, so it turns off. With total exactly 100, page 2 leaves paging on, and
                    // the next request returns no tracks and turns it off.
                    if (result.getTotal()<nextPageNo*50){
                        playQueueMgr.notifiNextPageEnabled(false);
                    }else{
                        playQueueMgr.notifiNextPageEnabled(true);
                    }

                }else{
                    // A null or empty page ends paging without touching the queue or the page
                    // number.
                    ProgramPlayQueueMgr.getInstance().notifiNextPageEnabled(false);
                }
            }
        });
    }

    public void savePlayList(List<ProgramTrack> list) {

        // A null list is ignored, so the previously saved list stays.
        if (list != null)
            SharedPreferencesUtil.putJsonObj(PLAY_LIST_KEY, list);
    }

    public void savePlaySpeed(float speed){
        SharedPreferencesUtil.putFloat(PLAY_SPEED, speed);
    }

    public float getPlaySpeed(){
        return SharedPreferencesUtil.getFloat(PLAY_SPEED, 1f);
    }


    public void savePayInfo(PriceTypeInfo priceTypeInfo){
        // Null removes the key instead of storing a null value.
        if (priceTypeInfo!=null)
            SharedPreferencesUtil.putJsonObj(PAY_INFO, priceTypeInfo);
        else
            SharedPreferencesUtil.removeKey(PAY_INFO);
    }

    public void savePlayState(int state){
        SharedPreferencesUtil.putInt(PLAY_STATE, state);
    }

    public int getPlayState(){
        return SharedPreferencesUtil.getInt(PLAY_STATE, 0);
    }



    public PriceTypeInfo getPayInfo(){
        return SharedPreferencesUtil.getJsonObj(PAY_INFO, PriceTypeInfo.class);
    }


    public void savePageNo(int pageNo){
        SharedPreferencesUtil.putInt(PAGE_NO, pageNo);
    }

    public int getPageNo(){
        // Defaults to page 1 when nothing was saved.
        return SharedPreferencesUtil.getInt(PAGE_NO,1);
    }

    public void savePlayOrder(String albumId, PlayOrder playOrder) {
        playOrder = PlayOrder.ORDER_DESCENT;
    }

    public void savePlayPosition(int position) {
        SharedPreferencesUtil.putInt(PLAY_POSITION_KEY, position);
    }

    public void savePlayProgress(long progress) {
        SharedPreferencesUtil.putLong(PLAY_PROGRESS, progress);
    }

    public void savePlayMode(int playMode) {
        // Stored under the play-order key, and getPlayMode reads the same key with default 0.
        SharedPreferencesUtil.putInt(PLAY_ORDER_KEY, playMode);
    }

    public void savePlayTotal(int total) {
        SharedPreferencesUtil.putInt(PLAY_TOTAL, total);
    }

    /**
     * The caller's string is used directly as the key, so it shares the namespace with the fixed
     * keys above, and a string equal to one of them overwrites that value.
     */
    public void saveProgress(String params, long progress) {
        SharedPreferencesUtil.putLong(params, progress);
    }

    public long getProgress(String params) {
        return SharedPreferencesUtil.getLong(params, 0L);
    }



    public List<ProgramTrack> getPlayList() {
        return SharedPreferencesUtil.getJsonList(PLAY_LIST_KEY, ProgramTrack.class);
    }

    public int getPlayPosition() {
        return SharedPreferencesUtil.getInt(PLAY_POSITION_KEY, 0);
    }

    public int getPlayMode() {
        return SharedPreferencesUtil.getInt(PLAY_ORDER_KEY, 0);
    }

    public long getPlayProgress() {
        return SharedPreferencesUtil.getLong(PLAY_PROGRESS, 0L);
    }


    public int getPlayTotal() {
        return SharedPreferencesUtil.getInt(PLAY_TOTAL, 0);
    }


}
