package com.iflytek.autofly.ent.entity;

/**
 * Holds the play state of one online track: the track plus progress, buffered position and chosen
 * quality. musicInfo is null until setMusicInfo is called.
 */
public class OnlineMusicContext extends PlayContext {
    private long bufferedPosition;
    private boolean invalid;
    private MusicInfo musicInfo;
    private long progress;
    private int quality;

    /**
     * This is set explicitly, although false is already the field default.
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

    public void setBufferedPosition(long term) {
        this.bufferedPosition = term;
    }

    public void setInvalid(boolean term) {
        this.invalid = term;
    }

    public void setMusicInfo(MusicInfo term) {
        this.musicInfo = term;
    }

    public void setProgress(long term) {
        this.progress = term;
    }

    public void setQuality(int term) {
        this.quality = term;
    }


    /**
     * This also prints the inherited playState. musicInfo is printed through MusicInfo.toString,
     * or as "null".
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
