/*
 * Holds the playback state of one AI channel track: the recommended track, position, buffered
 * position, duration, speed and a list type. It builds on the shared play context, which supplies
 * the play state. ChannelPlayManager fills it from player callbacks, saves it through
 * SharePreferenceUtil and loads it back in restore(). The accessor names are the property names
 * under which the track is read and written.
 */
package com.iflytek.autofly.mediagroup.model.pm.ai;

import com.iflytek.autofly.ent.entity.PlayContext;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;

public class AIChannelContext extends PlayContext {

    /*** 当前播放的AI电台推荐*/
    private AIChannelRecommendTrack channelRecommendTrack;

    /*** 当前的播放速度*/
    private int speed;

    /*** 当前播放的进度*/
    private long progress;

    /*** 当前缓冲进度*/
    private long bufferedPosition;

    /*** 持续时间*/
    private long duration;

    /**
     * 列表类型, 搜索/推荐/专辑名;执行的列表id
     */
    private String type;

    /**
     * Returns the track last passed to ChannelPlayManager.play(), or the one reloaded by
     * restore(); it is null until either runs.
     */
    public AIChannelRecommendTrack getAIChannelRecommendTrack() {
        return channelRecommendTrack;
    }

    public long getBufferedPosition() {
        return bufferedPosition;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Progress, buffered position and duration are copied as given by the player's callbacks and
     * getters; no unit is converted here.
     */
    public long getProgress() {
        return progress;
    }

    public int getSpeed() {
        return speed;
    }

    public String getType() {
        return type;
    }

    public void setAIChannelRecommendTrack(AIChannelRecommendTrack channelRecommendTrack) {
        this.channelRecommendTrack = channelRecommendTrack;
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only the fields declared in this class, so the inherited play state does not
        // appear in log output.
        return "AIChannelContext{" +
                "channelRecommendTrack=" + channelRecommendTrack +
                ", speed=" + speed +
                ", progress=" + progress +
                ", bufferedPosition=" + bufferedPosition +
                ", duration=" + duration +
                ", type='" + type + '\'' +
                '}';
    }
}
