/*
 * Wraps a RecyclerView item view and caches its child views by id, so each child is found with
 * findViewById only once per holder. The chained text and visibility setters get their target
 * through getView. setOnItemClickListener puts one listener on the whole item, and getHolder is
 * the factory that inflates a layout into a new holder.
 */
package com.iflytek.autofly.cur.v.media.radio.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views;
    private View convertView;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        views = new SparseArray<>();
        convertView = itemView;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }


    public BaseViewHolder setImageUrl(int viewId,String imgUrl) {
        ImageView imageView = getView(viewId);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        if (convertView != null) {
            convertView.setOnClickListener(listener);
        }
    }

    /**
     * Inflates with attachToRoot false: the parent supplies layout params for the root view, and
     * the RecyclerView adds the view itself later.
     */
    protected static BaseViewHolder getHolder(Context context, ViewGroup parent, int layoutId) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), context);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // On a cache miss the item view is searched and the result is stored. An id that is not in
        // the layout stores null, so that id is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a mismatched target type fails with ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }
}
