/*
 * Handles the reply to a subscribe or unsubscribe request for one ProgramAlbum. On success it
 * notifies MediaFavorChangeManager, records the change through FavorSubManager and shows a
 * confirmation toast. On failure it shows either the connection-error text or the server's
 * message. An operationType of "1" is treated as subscribe and any other value as unsubscribe.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.util.ToastUtil;

class SubscribeObserver extends AbstractHttpObserver<BaseResult<String>> {
    final ProgramViewModel viewModel;
    final String operationType;
    final ProgramAlbum programAlbum;

    SubscribeObserver(ProgramViewModel programViewModel, String operationType, ProgramAlbum programAlbum) {
        this.viewModel = programViewModel;
        this.operationType = operationType;
        this.programAlbum = programAlbum;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        if (baseResult == null){
            return;
        }

        // The "http_error" code gets the localized connection-error string and any other code
        // shows the server message. A null result returns after the superclass handling, with no
        // toast.
        if(baseResult.getCode().equals("http_error")){
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        }else{
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }

    }

    @Override
    public void onSucceed(BaseResult<String> response) {
        // The change notification and the local record both run before the toast, and the flag
        // passed here is true only for "1".
        MediaFavorChangeManager.getInstance().notifySubscibe(1, operationType.equals("1"));
        FavorSubManager.getInstance().sub(MainApplication.getAppContext(), programAlbum, operationType);

        if (operationType.equals("1")) {
            ToastUtil.getInstance().showText("已订阅");
        } else {
            ToastUtil.getInstance().showText("已取消订阅");
        }
    }
}
