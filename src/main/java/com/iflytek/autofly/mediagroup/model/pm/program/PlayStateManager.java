/*
 * Fans playback events from the program player out to UI-side listeners. getPlayManager builds a
 * ProgramPlayManager wired to the shared mProgramListener, whose callbacks route through the
 * private notifi* methods. State changes go to the single PlayInfoListener and then to every
 * PlayLoadListener, buffer and progress updates go to the PlayLoadListeners, completion goes to
 * the PlayEndListeners, and player errors go to the single PlayErrorListener. Other components
 * push playlist, track, error and expand events in through the public notifi* methods.
 * Single-listener slots are replaced on each set or register, while load and end listeners
 * accumulate in lists.
 */
package com.iflytek.autofly.mediagroup.model.pm.program;

import android.util.Log;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.pm.ProgramPlayManager;
import com.iflytek.autofly.mediagroup.model.identify.constant.PlayOrder;
import com.iflytek.autofly.mediagroup.model.interfac.ExpendPlayListListener;
import com.iflytek.autofly.mediagroup.model.interfac.PlayEndListener;
import com.iflytek.autofly.mediagroup.model.interfac.PlayErrorListener;
import com.iflytek.autofly.mediagroup.model.interfac.PlayInfoListener;
import com.iflytek.autofly.mediagroup.model.interfac.PlayLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 内置节目播放状态管理
 */
public class PlayStateManager {


    private final String TAG = "PlayStateManager";

    /**
     * Lazy holder: the JVM loads this nested class, and so builds the one instance, on the first
     * getInstance call.
     */
    private static class PlayStateManagerHolder{
        private static PlayStateManager mInstance = new PlayStateManager();
    }

    /**
     * Single slot; a second registration replaces the first.
     */
    private  PlayInfoListener playInfoListener;

    /**
     * Kept non-null by the constructor; registration ignores null and duplicates, so each listener
     * appears at most once.
     */
    private ArrayList<PlayLoadListener> playLoadListener;

    private ArrayList<PlayEndListener>  playEndListener;

    private ExpendPlayListListener expendPlayListListener;

    private PlayErrorListener playErrorListener;



    public static PlayStateManager getInstance(){
        return PlayStateManagerHolder.mInstance;
    }

    private PlayStateManager(){
        playLoadListener = new ArrayList<>();
        playEndListener = new ArrayList<>() ;
    }

    /**
     * Shared by every ProgramPlayManager that getPlayManager creates, so events from any of them
     * reach the same listeners.
     */
    private ProgramPlayManager.ProgramListener mProgramListener = new ProgramPlayManager.ProgramListener()
    {
        // Last forwarded buffer value; it starts at 0, so a first report of 0 is not forwarded.
        long lastBuffer;
        @Override
        public void onPlayStateChange(int state) {
            Log.d(TAG, "onStateChanged () state = " + state);
            notifiPlayStateChange(state);
        }

        @Override
        public void onBuffered(long buffer, long total) {
            // Drops repeats of the same buffer value: onBuffered(50,100) followed by
            // onBuffered(50,100) notifies once, while a later onBuffered(60,100) notifies again.
            if(lastBuffer!=buffer){
                lastBuffer =buffer ;
                PlayStateManager.getInstance().notifiBufferChanged(buffer,total);
                Log.d(TAG, "onBuffer() buffer = " + buffer);
            }

        }

        @Override
        public void onProgress(long seek, long total) {
            Log.d(TAG, "onProgress () seek = " + seek);
            PlayStateManager.getInstance().notifiProgressChanged( seek,total);
        }
        @Override
        public void onPlayCompleted() {
            PlayStateManager.this.notifiPlayEnd();
            Log.d(TAG, "onPlayCompleted()");
        }
        @Override
        public void onPlayError(int nErrorCode) {
            Log.d(TAG, "onPlayError() ");
            // Player errors go only to the error listener, not to the info listener that
            // notifiPlayError feeds.
            if (playErrorListener!=null){
                playErrorListener.playError(nErrorCode);
            }

        }
    };

    /**
     * With no expand listener set, the event is dropped.
     */
    public void notifiExpendPlayList( boolean expendPlayList){
        if (expendPlayListListener!=null){
            expendPlayListListener.ExpendPlayList(expendPlayList);
        }
    }

      public void setPlayErrorListener( PlayErrorListener playErrorListener ){
        this.playErrorListener = playErrorListener;
    }

    public void setExpendPlayListListener(ExpendPlayListListener expendPlayListListener ){
        this.expendPlayListListener = expendPlayListListener;
    }

    public  void registerPlayInfoListener( PlayInfoListener playInfoListener){
        if (playInfoListener==null){
            return;
        }
        this.playInfoListener = playInfoListener;
    }

    public  void unRegisterPlayInfoListener(PlayInfoListener playInfoListener){
            this.playInfoListener = null;
    }

    public  void registerPlayLoadListener( PlayLoadListener playLoadListener ){
        if (playLoadListener==null){
            return;
        }
        // contains compares with equals, so a listener equal to one already present is not added
        // again.
        if (this.playLoadListener !=null&&this.playLoadListener.contains(playLoadListener)){
            return;
        }
        this.playLoadListener.add(playLoadListener);
    }

    public  void unRegisterPlayLoadListener( PlayLoadListener playLoadListener){
        if (playLoadListener==null){
            return;
        }
        if (this.playLoadListener !=null&&this.playLoadListener.contains(playLoadListener)){
            this.playLoadListener.remove(playLoadListener);
        }
    }

    public  void registerPlayEndListener( PlayEndListener playEndListener){
        if (playEndListener==null){
            return;
        }
        if (this.playEndListener!=null&&this.playEndListener.contains(playEndListener)){
            return;
        }
        this.playEndListener.add(playEndListener);
    }

    public  void unRegisterPlayEndListener( PlayEndListener playEndListener ){
        if (playEndListener==null){
            return;
        }
        if (this.playEndListener!=null&&this.playEndListener.contains(playEndListener)){
            this.playEndListener.remove(playEndListener);
        }
    }
    //广播更新播放列表的控制状态
    public void notifiPlayListChange(List<ProgramTrack> tracks, PlayOrder playOrder){
        if (playInfoListener==null){
            return;
        }
        playInfoListener.onPlayListChange(tracks,playOrder);
    }

    //广播更新播放列表的播放曲目
    public void notifiPlayTrackChange(ProgramTrack currentPlay){
        if (playInfoListener==null){
            return;
        }
        playInfoListener.onPlayTrackChange(currentPlay);
    }
    //广播准备完成
     private void notifiPrepared(int state){
        for(PlayLoadListener listener:playLoadListener){
            listener.onPrepared( state);
        }
    }



    private void notifiBufferChanged(long buffer,long total){
        for(PlayLoadListener listener:playLoadListener){
            listener.onBufferChanged(buffer,total);
        }
    }

    private void notifiPlayEnd(){
        for(PlayEndListener listener:playEndListener){
            listener.playEndListener();
        }
    }
    //广播播放状态更新
    private void notifiPlayStateChange(int state){
        Log.d(TAG,"notifiPlayStateChange state = "+state);
        if (playInfoListener==null){
            return;
        }
        playInfoListener.onPlayStateChange( state);
        for(PlayLoadListener listener:playLoadListener){
            listener.onPlayStateChanged(state);

        }
    }
    //广播进度更新
    public void notifiProgressChanged(long progress,long total){
        for(PlayLoadListener listener:playLoadListener){
            listener.onProgressChanged(progress,total);
        }
    }

    //收到出错信息
    public void notifiPlayError(int nErrCode){
        if (playInfoListener==null){
            return;
        }
        playInfoListener.onPlayError(nErrCode);
    }

    //播放器初始化
    public ProgramPlayManager getPlayManager(){
        // Each call creates and initialises a new player; this manager keeps no reference to it,
        // so the caller holds the only one.
        ProgramPlayManager programPlayManager = new ProgramPlayManager();
        programPlayManager.init(mProgramListener);
        return programPlayManager;
    }
}
