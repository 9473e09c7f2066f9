/*
 * Receives the network radio search started by RadioNlpManager.playSearchRadio and fills the
 * manager's shared searchResults list. Each callback ends in exactly one call to
 * operationSearchResults, which chooses the spoken answer. On failure nothing is added, so the
 * list stays as playSearchRadio left it after clearing, which leads to the not-found or
 * recommendation path.
 */
package com.iflytek.autofly.radio.nlp;

import com.iflytek.autofly.ent.entity.RadioInfoResp;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

class RadioSearchObserver extends AbstractHttpObserver<BaseResult<RadioInfoResp>> {
    final RadioNlpManager manager;
    final String keyword;

    RadioSearchObserver(final RadioNlpManager manager, final String keyword) {
        this.manager = manager;
        this.keyword = keyword;
    }

    @Override
    public void onDefeat(BaseResult result) {
        super.onDefeat(result);
        LogUtil.D(RadioNlpManager.TAG, "radioSearchNetRadios onDefeat" + manager.searchResults);
        // The result is handled before the null check, so even a null failure result produces a
        // response.
        manager.operationSearchResults(keyword);
        if (result==null){
            return;
        }
        LogUtil.D(RadioNlpManager.TAG, "programGetXMLYRadioList, onDefeat:" + result.getMsg());

    }

    @Override
    public void onSucceed(BaseResult<RadioInfoResp> response) {

        LogUtil.D(RadioNlpManager.TAG, "radioSearchNetRadios onSucceed");

        if (response.getData() != null) {
            RadioInfoResp data = response.getData();
            if (data.getDataList() != null) {
                // Results are appended, not replaced; only playSearchRadio empties the list.
                manager.searchResults.addAll(data.getDataList());
            }
        }

        LogUtil.D(RadioNlpManager.TAG, "radioSearchNetRadios onSucceed" + manager.searchResults);

        manager.operationSearchResults(keyword);
    }
}
