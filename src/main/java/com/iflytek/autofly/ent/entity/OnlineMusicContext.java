/*
 * Holds the state of the online song being played: its MusicInfo, the playback progress and
 * buffered position, the chosen quality and an invalid flag, on top of the play state kept by
 * PlayContext.
 */
package com.iflytek.autofly.ent.entity;

public class OnlineMusicContext extends PlayContext {
    private long bufferedPosition;
    private boolean invalid;
    private MusicInfo musicInfo;
    private long progress;
    private int quality;

    /**
     * Sets invalid to false explicitly; the other fields start at 0 or null.
     */
    public OnlineMusicContext() {
        this.invalid = false;
    }


    public long getBufferedPosition() {
        return this.bufferedPosition;
    }

    public MusicInfo getMusicInfo() {
        return this.musicInfo;
    }

    public long getProgress() {
        return this.progress;
    }

    public int getQuality() {
        return this.quality;
    }

    public boolean isInvalid() {
        return this.invalid;
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }


    /**
     * Prints the nested MusicInfo through its own toString and adds the inherited playState, which
     * is readable here because PlayContext declares it protected.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("OnlineMusicContext{musicInfo=");
        stringBuilder.append(this.musicInfo);
        stringBuilder.append(", bufferedPosition=");
        stringBuilder.append(this.bufferedPosition);
        stringBuilder.append(", progress=");
        stringBuilder.append(this.progress);
        stringBuilder.append(", quality=");
        stringBuilder.append(this.quality);
        stringBuilder.append(", invalid=");
        stringBuilder.append(this.invalid);
        stringBuilder.append(", playState=");
        stringBuilder.append(this.playState);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
