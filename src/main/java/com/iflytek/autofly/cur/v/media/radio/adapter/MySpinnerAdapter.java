/*
 * Supplies category titles to a dropdown: each row is a recycled or newly inflated item layout
 * whose text view shows one TabBean's title.
 */
package com.iflytek.autofly.cur.v.media.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.autofly.mediagroup.R;

import java.util.List;

/**
 * 分类下拉框的适配器，每行显示一个分类标题。列表由调用方持有并填充，改动后调用 notifyDataSetChanged
 */
public class MySpinnerAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<TabBean> mList;

    public MySpinnerAdapter(Context context, List<TabBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and the title is set on every call so it never keeps an
        // earlier row's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_dropdown_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_name);
        name.setText(mList.get(position).mTabTitle);
        return convertView;
    }

    /**
     * 分类：id 与标题
     */
    public static class TabBean {
        public String mTabId;
        public String mTabTitle;
    }
}
