/*
 * Base adapter that renders a list of items with one row layout. onCreateViewHolder inflates every
 * row through BaseViewHolder.getHolder, and onBindViewHolder passes each position's item to the
 * subclass's bindView. Data changes go through addList, resetData or updateList, and each one ends
 * with a full notifyDataSetChanged. The last two also store the order flag that isOrder returns.
 */
package com.iflytek.autofly.cur.v.media.radio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MyRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> mData;
    private int layoutResId;
    private boolean mIsOrder = true;
    protected int index;
    protected Context context;

    public MyRecyclerAdapter(Context context, int layoutResId) {
        mData = new ArrayList<>();
        this.layoutResId = layoutResId;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindView(holder, mData.get(position), position);
    }

    protected abstract void bindView(BaseViewHolder holder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getHolder(context, parent, layoutResId);
    }

    @Override
    public int getItemCount() {
        // The null check covers the case where updateList was given null.
        return mData == null ? 0 : mData.size();
    }

    public void addList(List<T> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void resetData(List<T> list, boolean isOrder) {
        mData.clear();
        mData.addAll(list);
        mIsOrder = isOrder;
        notifyDataSetChanged();
    }

    public void updateList(List<T> list) {
        updateList(list,true);
    }

    public void updateList(List<T> list, boolean isOrder) {
        // Stores the caller's list itself rather than a copy, so a later addList or resetData
        // writes into the caller's list.
        mData = list;
        mIsOrder = isOrder;
        notifyDataSetChanged();
    }

    public List getData() {
        return mData;
    }
    public boolean isOrder(){
        return mIsOrder;
    }
}
