/*
 * Starts one fetch of the user's liked tracks. It builds the request parameters and subscribes a
 * new LikeTracksObserver, which pages through the rest and publishes the result. That observer
 * reads the task's order, play and gotoFragment flags to decide track order, playback and
 * navigation.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;
import android.os.Looper;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.util.ParameterUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LikeTracksTask implements Runnable {

    private static final String TAG = "ProgramViewModel";

    final ProgramViewModel viewModel;
    final int pageNo;
    final int pageSize;
    final boolean order;
    final boolean play;
    final boolean gotoFragment;
    final Context context;

    LikeTracksTask(ProgramViewModel viewModel, int pageNo, int pageSize, boolean order, boolean play, boolean gotoFragment, Context context) {
        this.viewModel = viewModel;
        this.pageNo = pageNo;
        this.pageSize = pageSize;

        this.order = order;
        this.play = play;
        this.gotoFragment = gotoFragment;
        this.context = context;
    }
    @Override
    public void run() {
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        LogUtil.D(TAG, "isMainThread:" + isMainThread);
        // A fresh list and page counter are made on each run, so separate runs never mix pages.
        // The observer changes both, and paramMap, as it pages.
        final List<ProgramTrack> programTracks = new ArrayList<>();
        final int[] curPage = new int[1];
        curPage[0] = pageNo;
        HashMap<String, Object> paramMap = new HashMap<>(10);
        paramMap.put("uId", ParameterUtil.getUid());
        paramMap.put("pageSize", pageSize);
        paramMap.put("pageNo", curPage[0]);
        paramMap.put("needUrl", 1);
        // The observer gets this task as its owner, so it reads viewModel, pageSize and the flags
        // from here.
        viewModel.subscribeOn(ProgramViewModel.getNetworkApi().getThirdPartyCollectedList(paramMap)).subscribe(new LikeTracksObserver(this, programTracks, curPage, paramMap));
    }
}
