/*
 * Feeds a dropdown spinner with category entries and shows each entry's type text in a recycled
 * row. The list is never null, because the constructor puts an empty list in place of null.
 * setData replaces the contents of that list in place and then redraws.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;

import java.util.ArrayList;
import java.util.List;

public class DetailsSpinnerAdapter extends BaseAdapter {
    private List<MusicTypeEntity.CategoryBean> mList = null;
    private Context context;

    public DetailsSpinnerAdapter(Context context) {
        this(context, null);
    }

    public DetailsSpinnerAdapter(Context context, List<MusicTypeEntity.CategoryBean> datas) {
        this.context = context;
        // A non-null list is kept by reference, not copied, so a later setData clears and refills
        // the caller's own list.
        mList = datas != null ? datas : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<MusicTypeEntity.CategoryBean> getData() {
        return mList;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates and looks up tv_name; a recycled row gets its holder back from
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item, null);
            holder = new ViewHolder();
            holder.item = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item.setText(mList.get(position).getType());
        return convertView;
    }

    public static class ViewHolder {
        public TextView item;
    }

    public void setData(List<MusicTypeEntity.CategoryBean> datas) {
        if (mList != null) {
            mList.clear();
        }

        // A null or empty list leaves the spinner empty after the clear above.
        if (null != datas && !datas.isEmpty()) {
            mList.addAll(datas);
        }

        notifyDataSetChanged();
    }
}
