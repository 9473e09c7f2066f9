/*
 * Handles the fallback radio list fetched when a keyword search found nothing and no radio was
 * playing. On success with a non-empty list it speaks a prompt naming the keyword and the first
 * station, and shows the floating play screen for that station at once. It also hands the list to
 * KeywordRecommendListener, which starts playback only after the prompt ends. A failed request
 * speaks a network-error prompt only when the result code contains "http"; an empty or null
 * response speaks a not-found prompt.
 */
package com.iflytek.autofly.radio.nlp;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioListEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.util.TtsHelper;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.List;

class KeywordRecommendObserver extends AbstractHttpObserver<BaseResult<OnlineRadioListEntity>> {
    final RadioNlpManager manager;
    final String keyword;

    KeywordRecommendObserver(final RadioNlpManager manager, final String keyword) {
        this.manager = manager;
        this.keyword = keyword;
    }

    @Override
    public void onDefeat(BaseResult result) {
        super.onDefeat(result);
        if (result==null){
            return;
        }
        // Only failures whose code contains "http" are voiced; any other failure is just logged,
        // so the user hears nothing.
        if (result.getCode() != null && result.getCode().contains("http")) {
            TtsHelper.getInstance().speechStr("网络异常了哦");
        }
        LogUtil.D(RadioNlpManager.TAG, "programGetXMLYRadioList, onDefeat:" + result.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<OnlineRadioListEntity> response) {
        if (response != null) {

            OnlineRadioListEntity onlineRadioListEntity = response.getData();
            if (onlineRadioListEntity != null && onlineRadioListEntity.getList() != null && onlineRadioListEntity.getList().size() > 0) {
                final List<RadioInfo> radioInfos = onlineRadioListEntity.getList();
                LogUtil.D(RadioNlpManager.TAG, "playOnlineRadio:" + radioInfos.get(0).getRadioName());
                // speakTheTextByID returns without speaking or calling the listener when the
                // looked-up tip is empty, and in that case the recommended list never starts
                // playing.
                RadioNlpManager.speakTheTextByID(TtsUtil.queryTips(MainApplication.getAppContext(), "radio_listen_9", "抱歉，没有找到" + keyword + "为你推荐" + radioInfos.get(0).getRadioName(), new String[]{"radio_name", "radio_name"}, new String[]{keyword, radioInfos.get(0).getRadioName()}), new KeywordRecommendListener(this, radioInfos));
                // The float screen opens right away, before the prompt has been spoken, using the
                // first station's name.
                NlpPlayFloatActivity.startNlpPlayFloatActivity(ContextUtil.libContext, 1, radioInfos.get(0).getRadioName(), "");
            } else {
                TtsHelper.getInstance().speechStr("没有找到相关内容哦");
            }
        } else {
            TtsHelper.getInstance().speechStr("没有找到相关内容哦");
        }
    }
}
