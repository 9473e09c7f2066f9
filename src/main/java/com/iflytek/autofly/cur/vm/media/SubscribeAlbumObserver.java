/*
 * Handles the result of subscribing to or unsubscribing from one album, where operationType "1"
 * means subscribe. A success notifies MediaFavorChangeManager, records the change locally through
 * FavorSubManager and confirms with a toast. A failure only shows an error toast.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

class SubscribeAlbumObserver extends AbstractHttpObserver<BaseResult<String>> {
    final ProgramViewModel viewModel;
    final String operationType;
    final ProgramAlbum programAlbum;

    SubscribeAlbumObserver(ProgramViewModel programviewmodel, String type, ProgramAlbum programalbum) {
        super();
        viewModel = programviewmodel;
        operationType = type;
        programAlbum = programalbum;
    }

    @Override
    public void onDefeat(BaseResult baseresult) {
        super.onDefeat(baseresult);
        if (baseresult == null)
            return;
        // Only the exact code "http_error" selects the connection-error text, and any other code
        // shows the server message.
        if (baseresult.getCode().equals("http_error"))
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        else
            ToastUtil.getInstance().showText(baseresult.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<String> baseresult) {
        // Any body that reaches this callback is handled as a success: isSucceed is not consulted
        // before the local subscription is changed.
        LogUtil.D("ProgramViewModel", (new StringBuilder()).append("doSubscribe,onSucceed:").append(baseresult.getMsg()).toString());
        // Listeners are notified before the local store is written, which is the reverse of the
        // order in the favour observers.
        MediaFavorChangeManager.getInstance().notifySubscibe(1, operationType.equals("1"));
        FavorSubManager.getInstance().sub(MainApplication.getAppContext(), programAlbum, operationType);
        if (operationType.equals("1"))
            ToastUtil.getInstance().showText("已订阅");
        else
            ToastUtil.getInstance().showText("已取消订阅");
    }
}
