/*
 * Binds AiListInfo rows to one of two item layouts, chosen by each item's type. The constructor
 * registers a layout for TYPE_AI_RADIO and one for TYPE_NORMAL. convert then fills either the
 * AI-radio card's greeting and tips or a normal card's title.
 */
package com.iflytek.autofly.cur.v.media.ai_adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.autofly.cur.m.business.media.ai.AiListInfo;
import com.iflytek.autofly.mediagroup.R;

import java.util.List;

public class AiListAdapter extends BaseMultiItemQuickAdapter<AiListInfo, BaseViewHolder> {

    public AiListAdapter(List<AiListInfo> data) {
        super(data);

        addItemType(AiListInfo.TYPE_AI_RADIO, R.layout.item_ai_list_ai_radio);
        addItemType(AiListInfo.TYPE_NORMAL, R.layout.item_ai_list_normal);
    }


    @Override
    protected void convert(BaseViewHolder holder, AiListInfo item) {
        // The branch follows the same item type that picked the layout, so each case writes only
        // to views present in that layout. Any other type sets no text.
        switch (item.getItemType()) {
            case AiListInfo.TYPE_AI_RADIO:
                holder.setText(R.id.item_ai_list_hello_tv, item.getHello());
                holder.setText(R.id.item_ai_list_tips_tv, item.getTips());
                break;
            case AiListInfo.TYPE_NORMAL:
                holder.setText(R.id.item_ai_list_title_tv, item.getTitle());
            default:
                break;
        }
    }
}
