/*
 * Feeds a ViewPager an endless carousel of album covers by claiming Integer.MAX_VALUE pages and
 * folding each page position back onto the album list. instantiateItem builds one ImageView per
 * page, loads the cover for the folded position and adds the view to the container; destroyItem
 * removes it again. Taps report the folded list index to the listener set through
 * setOnItemClickListener.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.iflytek.autofly.ent.repository.entity.program.ProgramHomeEntity;
import com.iflytek.autofly.listener.OnItemClickListener;
import com.iflytek.autofly.util.GlideUtil;

import java.util.List;

public class ProgramHomePagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<ProgramHomeEntity.SelectionListBean.AlbumListBean> mList;

    public ProgramHomePagerAdapter(Context context, List<ProgramHomeEntity.SelectionListBean.AlbumListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int finalPosition = getFinalPosition(position);
        ImageView view = new ImageView(mContext);
        GlideUtil.loadonLineCornersImg(mContext, mList.get(finalPosition).getCover(), view, 10);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // finalPosition is captured when the page is built, so the listener gets the
                    // list index, not the raw pager position.
                    mItemClickListener.onClick(finalPosition);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // maps the virtually endless pager position onto the list
    private int getFinalPosition(int position) {
        // With 5 albums, position 12 maps to 2. Java's % keeps the sign of the dividend, so a
        // negative remainder such as -3 has the size added back and becomes 2.
        int finalPosition = position % mList.size();
        if (finalPosition < 0) {
            finalPosition += mList.size();
        }
        return finalPosition;
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
