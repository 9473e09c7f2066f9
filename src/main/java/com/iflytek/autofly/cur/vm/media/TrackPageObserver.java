/*
 * Handles one page of a program's track list. On success it stores the reported total on the view
 * model and passes the page to every MoreTrackListener. It then appends the page's tracks to the
 * caller's list and starts playback of that whole list through viewModel.play with the given size.
 * On failure it shows a connection-error or server message toast. The list given to the
 * constructor is shared with the caller and grows with each successful page.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;

class TrackPageObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    final ProgramViewModel viewModel;
    final int pageNo;
    final List programTrackList;
    final int size;

    TrackPageObserver(ProgramViewModel programViewModel, int pageNo, List programTrackList, int size) {
        this.viewModel = programViewModel;
        this.pageNo = pageNo;
        this.programTrackList = programTrackList;
        this.size = size;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        if (baseResult == null){
            return;
        }

        if(baseResult.getCode().equals("http_error")){
            ToastUtil.getInstance().showText(viewModel.mAppContext.getString(R.string.net_error_connect));
        }else{
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }

    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> response) {
        OnePageTrackList onePageTrackList = response.getData();
        // A response without data stops here, so total, listeners and playback are all left as
        // they were.
        if (onePageTrackList == null) {
            return;
        }

        viewModel.total = onePageTrackList.getTotal();
        // Listeners are told about the page before its tracks are appended to programTrackList.
        if (viewModel.moreTrackListener != null) {
            for (ProgramViewModel.MoreTrackListener listener : viewModel.moreTrackListener) {
                listener.loadMore(onePageTrackList, true, pageNo);
            }
        }

        if (onePageTrackList.getTrackList() != null) {
            programTrackList.addAll(onePageTrackList.getTrackList());
        }
        viewModel.play(programTrackList, size);
    }
}
