/*
 * Routes media status updates to one handler per media type. A single instance is created eagerly,
 * and its constructor calls init to build every handler. sendStatus switches on an int media type:
 * 0 goes to music, 1 to program, 2 to radio, 4 to the AI handler and 5 to the local radio. Any
 * other value, including 3, is only logged. Each handler keeps its own last status, so an update
 * for one type leaves the others untouched.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;

public class UpdateStatusManager {

    private static final String TAG = "UpdateStatusManager";
    /**
     * Activity values; every shown handler starts in "fg".
     */
    public static final String ACTIVE_FG = "fg" , ACTIVE_BG = "bg";
    public static final String PLAYING = "playing" , PAUSED = "paused";


    //各类功能
    UpdateMusicStatus mUpdateMusicStatus;
    UpdateProgramStatus mUpdateProgramStatus;
    UpdateRadioStatus mUpdateRadioStatus;
    UpdateAIStatus mUpdateAIStatus;
    UpdateCARadioStatus mUpdateCARadioStatus;
    /**
     * Built during class initialization, so the handlers already exist when getInstance first
     * returns.
     */
    private static final UpdateStatusManager ourInstance = new UpdateStatusManager();

    public static UpdateStatusManager getInstance() {
        return ourInstance;
    }

    private UpdateStatusManager() {
        init();
    }
    /**
     * Calling init again replaces every handler with a new instance and discards whatever status
     * and track each had stored.
     */
    public void init() {
        mUpdateMusicStatus = new UpdateMusicStatus();
        mUpdateProgramStatus = new UpdateProgramStatus();
        mUpdateRadioStatus = new UpdateRadioStatus();
        mUpdateAIStatus = new UpdateAIStatus();
        mUpdateCARadioStatus = new UpdateCARadioStatus();
    }

    public void sendStatus(int mediaType,String activityStatus,String state,final AudioInfo mAlbumEntity) {
        Log.d(TAG, " mediaType = " + mediaType +" activityStatus= " + activityStatus + " state = " + state);
        // With no default branch, an unlisted media type sends nothing.
        switch (mediaType) {
            case 0:
                mUpdateMusicStatus.sendStatus(activityStatus,state,mAlbumEntity);
                break;
            case 1:
                mUpdateProgramStatus.sendStatus(activityStatus,state,mAlbumEntity);
                break;
            case 2:
                mUpdateRadioStatus.sendStatus(activityStatus,state,mAlbumEntity);
                break;
            case 4:
                mUpdateAIStatus.sendStatus(activityStatus,state,mAlbumEntity);
                break;
            case 5:
                mUpdateCARadioStatus.sendStatus(activityStatus,state,mAlbumEntity);
                break;
        }
    }
}
