/*
 * Holds the state of the audio program being played: its ProgramTrack, duration, progress and
 * buffered position, and an int speed, on top of the play state from PlayContext.
 */
package com.iflytek.autofly.ent.entity;

public class ProgramContext extends PlayContext {
    /**
     * The position and duration fields are longs starting at 0; the setters store any value
     * without checking that progress stays within duration.
     */
    private long bufferedPosition;
    private long duration;
    private ProgramTrack program;
    private long progress;
    private int speed;

    public long getBufferedPosition() {
        return this.bufferedPosition;
    }

    public long getDuration() {
        return this.duration;
    }

    public ProgramTrack getProgram() {
        return this.program;
    }

    public long getProgress() {
        return this.progress;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setProgram(ProgramTrack program) {
        this.program = program;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }


    /**
     * Prints the nested ProgramTrack through its own toString and ends with the inherited
     * playState; fields never set print as 0 or null.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ProgramContext{program=");
        stringBuilder.append(this.program);
        stringBuilder.append(", speed=");
        stringBuilder.append(this.speed);
        stringBuilder.append(", progress=");
        stringBuilder.append(this.progress);
        stringBuilder.append(", bufferedPosition=");
        stringBuilder.append(this.bufferedPosition);
        stringBuilder.append(", duration=");
        stringBuilder.append(this.duration);
        stringBuilder.append(", playState=");
        stringBuilder.append(this.playState);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
