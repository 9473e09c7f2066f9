/*
 * Keeps the single queue of online program tracks with its play position, saved progress, page
 * number and price info. The constructor restores these from PlayListDataHelp, and changes are
 * written back there. It registers load and end listeners with PlayStateManager: the end listener
 * advances the queue, and the load listener records state, buffered duration and progress.
 * Playback goes through playProgram, which first needs audio focus for the online program source,
 * then hands the track to ProgramPlayManager and announces the change. playTrackList replaces the
 * queue, addTrackList appends pages, and playIndex asks for the next page when the last track
 * starts while paging is on.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.pm.ProgramPlayManager;
import com.iflytek.autofly.ent.repository.entity.program.PriceTypeInfo;
import com.iflytek.autofly.mediagroup.model.dm.PlayListDataHelp;
import com.iflytek.autofly.mediagroup.model.identify.constant.PlayOrder;
import com.iflytek.autofly.mediagroup.model.interfac.PlayEndListener;
import com.iflytek.autofly.mediagroup.model.interfac.PlayLoadListener;
import com.iflytek.autofly.mediagroup.model.manager.AudioFocusManager;
import com.iflytek.autofly.mediagroup.model.pm.program.PlayStateManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class ProgramPlayQueueMgr extends BasePlayManager<ProgramTrack>{
    private static String TAG = ProgramPlayQueueMgr.class.getSimpleName();
    /**
     * The queue itself; list-change notifications and getTrackList hand out this same object, so
     * changes made through them alter the queue.
     */
    private LinkedList<ProgramTrack> trackList = new LinkedList<>();
    private ProgramPlayManager mPlayManager;
    /**
     * Index into trackList restored from storage; playIndex turns values at or past the end into
     * 0.
     */
    private int playPosition;
    private int pageNo;
    /**
     * Last saved or seeked position: written by onProgressChanged and seekPos, reset to 0 by
     * playTrackList, and used by play() to continue a restored queue.
     */
    private long playProgress;
    private ProgramTrack currentTrack;
    private long mDuration;
    /**
     * Starts true; playIndex requests the next page only while this is set, and
     * notifiNextPageEnabled is the only place that changes it.
     */
    private boolean nextPageEnabled = true;
    private float mSpeed;
    private onSpeedChangeListener onSpeedChangeListeners;
    PlayManageListener payListener;
    PriceTypeInfo priceTypeInfo;
    /**
     * Last state pushed by onPlayStateChanged, starting at 1; isPlaying is true only when it
     * equals 5.
     */
    private int playState = 1;
    /**
     * Holder class: the JVM creates the instance once, when getInstance first touches the holder,
     * and class initialization makes that creation thread-safe.
     */
    private static class ProgramPlayQueueMgrHolder{
        private static ProgramPlayQueueMgr mInstance = new ProgramPlayQueueMgr();
    }
    public static ProgramPlayQueueMgr getInstance(){
        return ProgramPlayQueueMgrHolder.mInstance;
    }
    /**
     * When a track ends at the last index, playListEnd runs instead of next; with 3 tracks, ending
     * at position 2 calls playListEnd, ending at position 1 plays position 2.
     */
    private PlayEndListener playEndListener = new PlayEndListener() {
        @Override
        public void playEndListener() {
            if(getPlayPosition() == getPlayListSize()-1) {
                playListEnd();
                return;
            }
            next();
        }
    };
    private PlayLoadListener playLoadListener = new PlayLoadListener() {
        @Override
        public void onPrepared(int state) {

        }

        @Override
        public void onBufferChanged(long bufferedPosition, long bufferedDuration) {
            // Stores the buffered duration, not a position; getDuration returns this value.
            mDuration = bufferedDuration;
        }

        @Override
        public void onPlayStateChanged(int playState) {
            LogUtil.D(TAG, "onPlayStateChanged:" + playState);
            // The qualified this is needed because the parameter has the same name as the field.
            ProgramPlayQueueMgr.this.playState = playState;
        }

        @Override
        public void onProgressChanged(long position, long duration) {
            // Progress is kept and persisted only when the position divides by 10, so 120 is saved
            // and 125 is skipped; playProgress can lag the real position by those steps.
            if (position % 10 == 0){
                playProgress = position;
                PlayListDataHelp.getInstance().savePlayProgress(position);
                Log.d(TAG, "save progress = " + position);
            }

        }
    };

    /**
     * Takes the player from PlayStateManager before registering listeners, then restores saved
     * state. Listeners hear of a list change only when the restored list is non-empty.
     * currentTrack stays null, so the first play() starts the saved position and seeks to the
     * saved progress.
     */
    public ProgramPlayQueueMgr(){
        mPlayManager = PlayStateManager.getInstance().getPlayManager();
        PlayStateManager.getInstance().registerPlayLoadListener(playLoadListener);
        PlayStateManager.getInstance().registerPlayEndListener(playEndListener);
        List<ProgramTrack> playQueueList = PlayListDataHelp.getInstance().getPlayList();
        playPosition = PlayListDataHelp.getInstance().getPlayPosition();
        playProgress = PlayListDataHelp.getInstance().getPlayProgress();
        pageNo = PlayListDataHelp.getInstance().getPageNo();
        priceTypeInfo = PlayListDataHelp.getInstance().getPayInfo();
        if (null != playQueueList && !playQueueList.isEmpty()){
            trackList.addAll(playQueueList);
            PlayStateManager.getInstance().notifiPlayListChange(trackList, PlayOrder.ORDER_ASCEND);
        }
    }

    /**
     * A false result makes play() return false and playProgram return without changing anything.
     */
    private boolean requestProgramFocus(){
        return AudioFocusManager.getInstance().requestAudioFocusByAudioSource(AudioChannelManager.AudioSource.ONLINE_PROGRAM);
    }
    /**
     * 添加播放
     * @param addList
     */
    public void addTrackList(List<ProgramTrack> addList) {
        if (null == addList || addList.isEmpty()){
            return;
        }
        // Listeners are notified before the grown list is persisted.
        trackList.addAll(addList);
        PlayStateManager.getInstance().notifiPlayListChange(trackList, PlayOrder.ORDER_ASCEND);
        PlayListDataHelp.getInstance().savePlayList(trackList);
    }

    /**
     * Paging is enabled when the queue holds at least 50 tracks: 50 gives true, 49 gives false;
     * payListener is told either way.
     */
    private void initNextPageEnable(){
        if (getPlayListSize() >=50){
            notifiNextPageEnabled(true);
        }else {
            notifiNextPageEnabled(false);
        }
    }
    public boolean isCanPlay(){
        boolean isCanPlay = (null != trackList && !trackList.isEmpty());
        Log.d(TAG, "isCanPlay() isCanPlay = " + isCanPlay);
        return isCanPlay;
    }
    /**
     * Sets and persists the position, then plays it. An index at or past the end wraps to 0; a
     * negative index makes LinkedList.get throw. The next-page check uses the index as passed, so
     * with 50 tracks, index 49 fetches the next page without auto-play.
     */
    public void playIndex(int index){
        playPosition = index;
        if (playPosition >= trackList.size()){
            playPosition = 0;
        }
        currentTrack = trackList.get(playPosition);
        // Persisted before playProgram runs, so the position is saved even if focus is refused.
        PlayListDataHelp.getInstance().savePlayPosition(playPosition);
        playProgram(currentTrack);
        if (index == getPlayListSize()-1 && nextPageEnabled){
             getNextPageData(false);
        }
    }
    public void playProgram( ProgramTrack programTrack){
        // Without focus neither currentTrack nor the player changes.
        if(!requestProgramFocus()){
            return;
        }
        currentTrack = programTrack;
        Log.d(TAG, "playManager:" + (null == mPlayManager));
        Log.d(TAG, "currentTrack:" + (null == programTrack));
        if (null != programTrack && null != mPlayManager){
            // A failure inside the player is caught here, and the track-change notification is
            // still sent.
            try {
                mPlayManager.play(programTrack);
            }catch (Exception e){
                e.printStackTrace();
            }
            PlayStateManager.getInstance().notifiPlayTrackChange(programTrack);
        }
    }
    /**
     * 从头播放
     */
    public void replay(){
         // Seeks to the start before resuming, so playback restarts from 0 rather than from where
         // it paused.
         mPlayManager.seekTo(0);
         mPlayManager.resume();
    }
    public LinkedList<ProgramTrack> getTrackList() {
        return trackList;
    }

    /**
     * Replaces the list reference only; playPosition and currentTrack are left as they are.
     */
    public void setTrackList(LinkedList<ProgramTrack> trackList) {
        this.trackList = trackList;
    }
    public void setPlayPosition(int playPosition){
        this.playPosition = playPosition;
    }
    public int getPlayPosition(){
        return playPosition;
    }
    public long getPlayProgress(){
        return playProgress;
    }
    /**
     * Reads by playPosition, which must be inside the list when it is non-empty.
     */
    public ProgramTrack getTrackToPosition(){
        return isCanPlay() ? trackList.get(playPosition) : null;
    }
    public boolean currentIsPlayAlbum(String albumId){
        ProgramTrack track = getCurrentTrack();
        return (null != track && TextUtils.equals(albumId,track.getAlbumId()));
    }
    public boolean currentIsPlayTrack(String trackId){
        ProgramTrack track = getCurrentTrack();
        return (null != track && TextUtils.equals(trackId,track.getTrackId()));
    }
    public ProgramTrack getCurrentTrack(){
        return currentTrack;
    }
    public boolean canNext(){
        // True everywhere but the last index; for an empty list size-1 is -1, so any position
        // gives true.
        return playPosition != (trackList.size()-1) ;
    }
    /**
     * Moves playPosition forward with wrap-around but does not play: with 3 tracks, position 2
     * becomes 0 and position 1 becomes 2.
     */
    public ProgramTrack getNextTrack(){
        if (null != trackList && trackList.size() > 0){
            if (playPosition >= (trackList.size()-1)){
                playPosition = 0;
            }else {
                playPosition++;
            }
            return trackList.get(playPosition);
        }
        return null;
    }
    public int getPlayListSize(){
        return trackList.isEmpty() ? 0 : trackList.size();
    }
    public List<ProgramTrack> getPlayListTrack(){
        return trackList;
    }
    public boolean isPlaying(){
        LogUtil.D(TAG,"isPlaying:"+playState);
        return playState == 5;
    }
    public int getPlayState(){
        return playState;
    }
    @Override
    public float getSpeed(){
        return mSpeed;
    }
    @Override
    public boolean setSpeed(float speed){
        mSpeed = speed;
        mPlayManager.setSpeed(speed);
        if (null != onSpeedChangeListeners){
            onSpeedChangeListeners.onSpeenChange(speed);
        }
        return true;
    }
    public void setSpeedChangeListener(onSpeedChangeListener onSpeedChangeListener){
        onSpeedChangeListeners = onSpeedChangeListener;
    }
    @Override
    public long getDuration(){
        return mDuration;
    }
    public void seekPos(long pos){
        // playProgress is updated before seeking, so play() and getPlayProgress see the new
        // position even before the player reports progress.
        playProgress = pos;
        Log.d(TAG, "seekPos = "+pos);
        mPlayManager.seekTo(pos);
    }
    public void setPayListener(PlayManageListener payListener){
        this.payListener = payListener;
    }
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Updates the flag checked by playIndex and forwards the value to payListener when one is set.
     */
    public void notifiNextPageEnabled(boolean enabled){
        nextPageEnabled = enabled;
        if (null != payListener){
            payListener.nextPageEnabled(enabled);
        }
    }

    /**
     * 下一页
     */

    public void getNextPageData(boolean notifyPlay) {
        PlayListDataHelp.getInstance().getNextPageData(notifyPlay);
    }
    /**
     * Callback set through setPayListener; nextPageEnabled receives every value given to
     * notifiNextPageEnabled.
     */
    public interface PlayManageListener {
        void nextPageEnabled(boolean enabled);
        void handleBuy();
    }

    /**
     * Persists the value as well; playTrackList passes null here to drop the previous queue's
     * price info.
     */
    public void setPriceTypeInfo(PriceTypeInfo priceTypeInfo) {
        this.priceTypeInfo = priceTypeInfo;
        PlayListDataHelp.getInstance().savePayInfo(priceTypeInfo);
    }

    public PriceTypeInfo getPriceTypeInfo() {
        return priceTypeInfo;
    }

    public void playListEnd(){
        if (nextPageEnabled){
        }
    }


    @Override
    List<ProgramTrack> getAudioList() {
        return null;
    }

    @Override
    int getCurrentPlayIndex() {
        return 0;
    }

    @Override
    int getCurrentPlayMode() {
        return 0;
    }

    @Override
    int getCurrentPlayState() {
        return 0;
    }

    @Override
    public boolean next() {
        if (!canNext()){
            playListEnd();
        }else {
            playPosition++;
            playIndex(playPosition);
        }
        return true;
    }

    @Override
    public boolean pause() {
        mPlayManager.pause();
        return true;
    }

    @Override
    public boolean play() {
        if (!isCanPlay()){
            return false;
        }
        if(!requestProgramFocus()){
            return false;
        }
        if (null != currentTrack){
            Log.d(TAG, "skin_iflytek_mediagroup_play() common");
            mPlayManager.resume();
        }else {
            Log.d(TAG, "skin_iflytek_mediagroup_play() first");
            // playIndex comes before seekPos so the seek applies to the track that has just been
            // started.
            playIndex(playPosition);
            seekPos(playProgress);
        }
        return true;
    }

    @Override
    public boolean prev() {
        if (playPosition!= 0){
            playPosition--;
            playIndex(playPosition);
        }
        return true;
    }

    @Override
    boolean playByIndex(int index) {
        return false;
    }

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource source, List<?> audioList, int index) {
        return false;
    }

    @Override
    boolean playByAudioSource(AudioChannelManager.AudioSource source) {
        return false;
    }

    @Override
    boolean playAudioSourceByIndex(AudioChannelManager.AudioSource source, int index) {
        return false;
    }

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource source, List<?> audioList) {
        return false;
    }

    @Override
    boolean prevByMediaSource(AudioChannelManager.AudioSource source) {
        return false;
    }

    @Override
    boolean nextByMediaSource(AudioChannelManager.AudioSource source) {
        return false;
    }

    @Override
    boolean pauseByAudioSource(AudioChannelManager.AudioSource source) {
        return false;
    }

    @Override
    void restore() {

    }

    @Override
    boolean seekTo(long millis) {
        return false;
    }

    @Override
    boolean seekToByMediaSource(AudioChannelManager.AudioSource source, long timeMillis) {
        return false;
    }

    @Override
    boolean setPlayMode(int playMode) {
        return false;
    }

    @Override
    boolean setPlayModeByMediaSource(int playMode, AudioChannelManager.AudioSource source) {
        return false;
    }

    @Override
    int getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource source) {
        return 0;
    }

    @Override
    int getCurrentPlayModeByMediaSource(AudioChannelManager.AudioSource source) {
        return 0;
    }

    @Override
    int getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource source) {
        return 0;
    }

    @Override
    int getAudioSessionId(AudioChannelManager.AudioSource source) {
        return 0;
    }

    @Override
    long getDurationByMediaSource(AudioChannelManager.AudioSource source) {
        return 0;
    }

    /**
     * Returns 0 and does not read playProgress; the saved position is exposed by getPlayProgress.
     */
    @Override
    long getProgress() {
        return 0;
    }

    @Override
    long getProgressByMediaSource(AudioChannelManager.AudioSource source) {
        return 0;
    }

    @Override
    ProgramTrack getCurrentAudio() {
        return null;
    }

    @Override
    List<ProgramTrack> getAudioListBySource(AudioChannelManager.AudioSource source) {
        return null;
    }

    @Override
    AudioChannelManager.AudioSource getCurrentAudioSource() {
        return null;
    }

    /**
     * Set through setSpeedChangeListener; only one listener is held at a time.
     */
    public interface onSpeedChangeListener{
        void onSpeenChange(float speed);
    }

    /**
     * Refills the same list object in place. An index past the end becomes 0, so 5 tracks with
     * index 7 start at 0; trackIndex must not be negative. Progress is reset, the position is
     * played, then the page number, notification, stored list and price info are reset. Paging is
     * recomputed last, so the next-page check inside playIndex still sees the previous flag.
     */
    public void playTrackList(List<ProgramTrack> trackList, int trackIndex) {
        if(null == trackList || trackList.isEmpty()){
            return;
        }
        this.trackList.clear();
        this.trackList.addAll(trackList);
        if (trackIndex <= (trackList.size()-1)){
            playPosition = trackIndex;
        }else {
            playPosition = 0;
        }
        playProgress = 0;
        currentTrack = trackList.get(playPosition);
        playIndex(playPosition);
        setPageNo(1);
        PlayStateManager.getInstance().notifiPlayListChange(trackList, PlayOrder.ORDER_ASCEND);
        PlayListDataHelp.getInstance().savePlayList(this.trackList);
        setPriceTypeInfo(null);
        initNextPageEnable();
    }
    public void getPlayUrl(ProgramTrack track){
    }
}
