/*
 * Adapts a list of zone beans to item views that each show one cover image. This class supplies
 * the item layout, and getViewHolder wraps each inflated view in a HomeZhuanQuHolder. The holder
 * finds its image view when it is built. On bind, it sets the image's content description from the
 * zone name and picks a drawable from the zone id.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.ent.repository.entity.program.ProgramHomeEntity;
import com.iflytek.autofly.mediagroup.R;

import java.util.List;

public class ProgramHomeZhuanQuAdapter extends BaseAdapter<ProgramHomeEntity.ZoneListBean> {

    public ProgramHomeZhuanQuAdapter(Context context, List<ProgramHomeEntity.ZoneListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_item_zhuanqu;
    }

    @Override
    protected BaseViewHolder getViewHolder(View convertView) {
        return new HomeZhuanQuHolder(convertView);
    }

    class HomeZhuanQuHolder extends BaseViewHolder<ProgramHomeEntity.ZoneListBean> {

        @BindView(R.id.iv_zhuanqu_cover)
        ImageView ivZhuanquCover;

        public HomeZhuanQuHolder(View itemView) {
            super(itemView);
            // Fills ivZhuanquCover from itemView, and bind depends on it being set.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ProgramHomeEntity.ZoneListBean data, int position) {
            super.bind(data, position);
            // Reads the bean from mList by position rather than from the data argument.
            ProgramHomeEntity.ZoneListBean bean = mList.get(position);
            ivZhuanquCover.setContentDescription(bean.getZoneName());
            // Only ids "1", "2", "3" and "10" set an image; any other id leaves the view's current
            // image unchanged, and a null id throws, as any string switch does on null.
            switch (bean.getZoneId()) {
                case "1":
                    ivZhuanquCover.setImageResource(R.drawable.skin_iflytek_mediagroup_program_xmly);
                    break;
                case "2":
                    ivZhuanquCover.setImageResource(R.drawable.skin_iflytek_mediagroup_program_aidt);
                    break;
                case "3":
                    ivZhuanquCover.setImageResource(R.drawable.skin_iflytek_mediagroup_program_mangguo);
                    break;
                case "10":
                    ivZhuanquCover.setImageResource(R.drawable.skin_iflytek_mediagroup_program_zxdt);
                    break;
            }
        }
    }

}
