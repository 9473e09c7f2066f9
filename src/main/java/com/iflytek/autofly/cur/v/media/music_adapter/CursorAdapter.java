/*
 * Adapts a Cursor to a RecyclerView: the item count is the cursor's row count, and each bind moves
 * the cursor to the row and hands it to the subclass's two-argument onBindViewHolder. With the
 * observer flag, content changes call onContentChanged, which by default refreshes the whole list.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的 Cursor 适配器：每行对应 Cursor 的一行；flags 含 FLAG_REGISTER_CONTENT_OBSERVER 时，
 * Cursor 内容变化会回调 onContentChanged
 */
public abstract class CursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int FLAG_REGISTER_CONTENT_OBSERVER = android.widget.CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER;

    protected Context mContext;
    protected Cursor mCursor;

    public CursorAdapter(Context context, Cursor c, int flags) {
        mContext = context;
        mCursor = c;
        if (c != null && (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0) {
            // The Handler on the main looper makes onChange run on the main thread, where
            // notifyDataSetChanged must be called.
            c.registerContentObserver(new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public boolean deliverSelfNotifications() {
                    // Returning true means changes reported as self-changes are delivered too.
                    return true;
                }

                @Override
                public void onChange(boolean selfChange) {
                    onContentChanged();
                }
            });
        }
    }

    /**
     * Cursor 内容变化时调用
     */
    protected void onContentChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor gives an empty list instead of throwing.
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // If the row can't be reached, the holder keeps whatever it showed before.
        if (mCursor != null && mCursor.moveToPosition(position)) {
            onBindViewHolder(holder, mCursor);
        }
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);
}
