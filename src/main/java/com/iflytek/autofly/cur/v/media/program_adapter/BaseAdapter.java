/*
 * Base RecyclerView adapter that keeps its items in mList and leaves the layout and holder
 * creation to subclasses through getLayoutResId and getViewHolder. onCreateViewHolder inflates the
 * subclass layout and asks for a holder. onBindViewHolder passes the item at that position to the
 * holder's bind, whose base version makes the whole row report taps to the adapter's
 * OnItemClickListener. addDatas and clear end in notifyDataSetChanged, and setDatas ends in
 * addDatas, so the list redraws after each of them.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "BaseAdapter";

    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;

    /**
     * Public and mutable. The two-argument constructor replaces it with the caller's own list
     * object, so later changes to that list show up in the adapter.
     */
    public List<T> mList = new ArrayList<>();

    /**
     * 添加数据
     */
    public void addDatas(List<T> datas) {
        // Null or empty input adds nothing but still triggers a full refresh.
        if (datas != null && !datas.isEmpty()) {
            Log.d(TAG, "datas.size == " + datas.size());
            mList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public int getItemPosition(T data) {
        try {
            // indexOf compares with equals and returns -1 when the item is absent; any exception
            // also maps to -1.
            return mList.indexOf(data);
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * 获取指定位置的 信息
     */
    public @Nullable
    T getItem(int position) {
        try {
            // An out-of-range position throws inside get and comes back as null, e.g. position 5
            // on a 3-item list.
            return mList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public BaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public BaseAdapter(Context context, List<T> list) {
        this(context);
        mList = list;
    }

    /**
     * 构造 viewHolder
     */
    protected abstract BaseViewHolder getViewHolder(View view);

    /**
     * 获取布局 id
     */
    abstract protected int getLayoutResId();

    /**
     * 设置新的数据
     */
    public void setDatas(List<T> list) {
        Log.d(TAG, "datas.size == " + list.size());
        // Copying first matters when the caller passes mList itself. With 3 items, clearing mList
        // would otherwise empty the argument too, and nothing would be re-added. A null list
        // throws at the log call above.
        List<T> datas = new ArrayList<>(list);
        mList.clear();
        addDatas(datas);
    }


    /**
     * 设置 item 的点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        try {
            return this.mList.size();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching keeps the root's XML layout params.
        View view = mLayoutInflater.inflate(getLayoutResId(), viewGroup, false);
        return getViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders that are not a BaseViewHolder are left unbound. Errors from bind are logged and
        // swallowed, so one bad item does not stop the list.
        if (viewHolder instanceof BaseViewHolder) {
            try {
                ((BaseViewHolder) viewHolder).bind(mList.get(position), position);
            } catch (Throwable e) {
                Log.d(TAG, "catch exception: " + e);
            }
        }
    }

    /**
     * Inner rather than static, so its click handler can read the adapter's current
     * mOnItemClickListener.
     */
    public abstract class BaseViewHolder<R> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(R data, int position) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after binding still
                    // receives taps on rows already shown.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(data, position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener<K> {
        void onClick(K data, int position);
    }
}
