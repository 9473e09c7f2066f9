/*
 * Shows a list of strings as radio buttons in a RecyclerView and keeps at most one row checked
 * through the shared mSelectedItem index. A click stores that row's position, rebinds every row so
 * only that row stays checked, then tells the registered listener which item and position were
 * chosen.
 */
package com.iflytek.autofly.cur.v.sound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.R;

public class SoundEqualizerListAdapter extends RecyclerView.Adapter<SoundEqualizerListAdapter.MyViewHolder>{

    private Context mContext;
    private String[] mDatas;
    private OnItemClickListener mListener;
    /**
     * Index of the checked row; -1 matches no position, so no row is checked.
     */
    private int mSelectedItem = -1;

    public SoundEqualizerListAdapter(Context context, String[] datas) {

        this.mContext = context;
        this.mDatas = datas;
    }
    @Override
    public int getItemCount() {
        return mDatas.length;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //将位置保存在radioButton的Tag中，以便点击时进行获取
        holder.radioButton.setText(mDatas[position]);
        // Rows are recycled, so every bind must reset the checked state, not only set it.
        holder.radioButton.setChecked(position == mSelectedItem);
        holder.radioButton.setTag(position);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set again on each bind, so it always holds the position this view is
                // currently showing.
                mSelectedItem = (int) v.getTag();
                // Rebinding all rows unchecks the row that was checked before.
                notifyDataSetChanged();
                if (mListener != null) {
                    //getLayoutPosition()相对于ViewHolder所处位置索引
                    mListener.onItemClick(mDatas[holder.getLayoutPosition()], holder.getLayoutPosition());
                }
            }
        });
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_environment_radio, parent, false));
    }

    public void setDefaultSelect(int position) {
        // 必须-1
        this.mSelectedItem = position-1;
        notifyDataSetChanged();
    }

    // 自定义接口，用于回调点击事件
    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    // 设置回调
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.item_rb);
        }
    }
}
