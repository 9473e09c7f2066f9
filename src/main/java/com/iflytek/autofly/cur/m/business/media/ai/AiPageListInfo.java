/*
 * Holds the AI recommended track queue and the index of the playing track, starting empty at index
 * 0.
 */
package com.iflytek.autofly.cur.m.business.media.ai;

import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;

import java.util.ArrayList;
import java.util.List;

public class AiPageListInfo {
    public List<AIChannelRecommendTrack> mTrackList = new ArrayList<>(0);
    public int mPlayIndex = 0;
}
