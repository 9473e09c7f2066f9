/*
 * Handles the lyric reply for one track identified by originalId. When it subscribes, it stores
 * the Disposable on the view model as queryDisposable. On success it drops replies for any other
 * track. It then parses the lyric text into rows and posts a CurMusicLrc to mLrcListInfoLiveData,
 * or null when there are too few rows. On failure it posts null, hides the status dialog and logs.
 */
package com.iflytek.autofly.cur.vm.media;

import android.util.Log;

import com.iflytek.autofly.cur.m.business.media.music.CurMusicLrc;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.music.MusicLrcInfoEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.music.util.lyric.DefaultLrcParser;

import io.reactivex.disposables.Disposable;

import java.util.List;

class LrcInfoObserver extends AbstractHttpObserver<BaseResult<MusicLrcInfoEntity>> {

    final MusicViewModel viewModel;
    final String originalId;

    LrcInfoObserver(MusicViewModel viewModel, String originalId) {
        this.viewModel = viewModel;
        this.originalId = originalId;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        // Posting null clears any lyrics shown for an earlier track.
        viewModel.mLrcListInfoLiveData.postValue(null);
        //页面交互显示
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        Log.i(MusicViewModel.TAG, "onDefeat " + baseResult.getCode() + baseResult.getMsg());
    }

    @Override
    public void onSubscribe(Disposable currentQueryDisposable) {
        super.onSubscribe(currentQueryDisposable);
        // This lets the view model reach the query in flight; each new subscription overwrites the
        // earlier handle.
        viewModel.queryDisposable = currentQueryDisposable;
    }

    @Override
    public void onSucceed(BaseResult<MusicLrcInfoEntity> musicLrcInfoEntityBaseResult) {
        String originalIdFlg = musicLrcInfoEntityBaseResult.getData().getMusicLrcInfo().getOriginalId();
        // A reply whose original id differs, such as one for a track that has since changed, is
        // ignored without posting.
        if (!originalId.equals(originalIdFlg)) {  //一致性校验
            return;
        }
        List lrcRowList = DefaultLrcParser.getIstance().parseLrcRows(musicLrcInfoEntityBaseResult.getData().getMusicLrcInfo().getSongLyric());
        // At least two rows are needed; null or a single row posts null, the same as a failure.
        if (null != lrcRowList && lrcRowList.size() > 1) {
            CurMusicLrc curMusicLrc = new CurMusicLrc();
            curMusicLrc.setOriginalId(originalId);
            curMusicLrc.setLrcRowList(lrcRowList);
            viewModel.mLrcListInfoLiveData.postValue(curMusicLrc);
        } else {
            viewModel.mLrcListInfoLiveData.postValue(null);
        }
    }
}
