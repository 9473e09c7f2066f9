/*
 * Handles the song list of one diss and starts playback. On success it wraps every returned
 * MusicInfo in an AudioMeta tagged with a path built from the diss id and name. It picks the start
 * index from the first playable track, using playingIndex and hasLimit, both shared on the view
 * model. If the index is outside the list it shows a no-permission toast. Otherwise it hands the
 * whole list and index to MainViewModel's music view model. On failure it only hides the status
 * dialog and logs.
 */
package com.iflytek.autofly.cur.vm.media;

import android.util.Log;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class DissSongsPlayObserver  extends AbstractHttpObserver<BaseResult<MusicMaybeLoveInfoEntity>> {

    final MusicViewModel viewModel;
    final String dissId;
    final String dissName;

    DissSongsPlayObserver(MusicViewModel viewModel, String dissId, String dissName) {
        this.viewModel = viewModel;
        this.dissId = dissId;
        this.dissName = dissName;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        //页面交互显示
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        Log.i(MusicViewModel.TAG, "onDefeat " + baseResult.getCode() + baseResult.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<MusicMaybeLoveInfoEntity> musicMaybeLoveInfoEntityBaseResult) {
        //页面交互显示
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (musicMaybeLoveInfoEntityBaseResult.getData() != null && musicMaybeLoveInfoEntityBaseResult.getData().getMusicInfoList() != null && musicMaybeLoveInfoEntityBaseResult.getData().getMusicInfoList().size() > 0) {
            //初始化playList
            List<MusicInfo> musicInfoList = musicMaybeLoveInfoEntityBaseResult.getData().getMusicInfoList();
            Log.d(MusicViewModel.TAG, " musicInfoList size = " + musicInfoList.size());
            List<AudioMeta> audioMetaList = new ArrayList<>();

            //此处专门针对播放权限做了处理     播放列表已经处理
            for (int i = 0; i < musicInfoList.size(); i++) {
                MusicInfo musicInfo = musicInfoList.get(i);
                // Only the first playable track sets the index, because hasLimit becomes true
                // right after. For example, with hasLimit false and tracks [not playable,
                // playable, playable], playingIndex becomes 1. If hasLimit is already true on
                // entry, playingIndex keeps the value the view model already held.
                if (MusicViewModel.musicCanPlay(musicInfo) && !viewModel.hasLimit) {
                    viewModel.playingIndex = i;
                    viewModel.hasLimit = true;
                }
                // Every track is added, playable or not, so list positions match the index i
                // chosen above.
                AudioMeta audioMeta = new AudioMeta(Utils.StringUtilsOfficePath(dissId, dissName), musicInfo);
                audioMetaList.add(audioMeta);
            }
            Log.d(MusicViewModel.TAG, "  playingIndex  = " + viewModel.playingIndex);
            // An index that is negative or at least the list size is refused, and a toast replaces
            // playback.
            if (viewModel.playingIndex < 0 || viewModel.playingIndex >= musicInfoList.size()
            ) {
                ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.music_no_limit));
            } else {
                // Playback goes through the instance held by MainViewModel, not through the
                // viewModel field.
                MainViewModel.getInstance().getMusicViewModel().play(audioMetaList, viewModel.playingIndex);
            }
        }
    }
}
