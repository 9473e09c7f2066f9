/*
 * Mutable AI page state: the current recommended track, a favourite flag, a music flag, the play
 * state (3 by default) and the progress.
 */
package com.iflytek.autofly.cur.m.business.media.ai;

import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;

public class AiPageInfo {
    public AIChannelRecommendTrack mAiTrackInfo;
    public boolean mIsFavored = false;
    public boolean mIsMusic = true;
    public int mPlayState = 3;
    public int mProgress = 0;
}
