/*
 * Shows music categories as rows. Each row has a name, an icon that alternates between two
 * drawables, and a nested 5-column grid of that category's entries. Each nested
 * MusicMoreClassInAdapter is created on first bind from the type's catagory array and cached by
 * position. resetData copies the new list and drops the cache. setItemSelector forwards a
 * selection string to every cached inner adapter.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.cur.utils.GridItemDecoration;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.music.adapter.MusicMoreClassInAdapter;

import java.util.ArrayList;
import java.util.List;

public class MusicMoreClassAdater extends RecyclerView.Adapter<MusicMoreClassAdater.MoreClassViewHolder> {
  private Context context = null;
  private List<MusicTypeEntity.TypeInfoBean> type_list = null;
  private MusicMoreClassInAdapter.OnItemOnClickListener onclick = null;
  /**
   * Holds only the inner adapters of rows bound since the last resetData, keyed by row position.
   */
  private SparseArray<MusicMoreClassInAdapter> adapters = new SparseArray<>();

  public MusicMoreClassAdater(Context context, List<MusicTypeEntity.TypeInfoBean> type_list) {
    this.context = context;
    this.type_list = type_list;
  }

  public MusicTypeEntity.TypeInfoBean getItem(int position) {
    return this.type_list.get(position);
  }

  public int getItemCount() {
    return this.type_list.size();
  }

  public void onBindViewHolder(@NonNull MoreClassViewHolder holder, int position) {
    holder.tv_name.setText(this.type_list.get(position).getType());
    // Icons alternate by position: 0 theme, 1 space, 2 theme, and so on.
    if (position % 2 == 0) {
      holder.iv_pic.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_theme);
    } else {
      holder.iv_pic.setImageResource(R.drawable.skin_iflytek_mediagroup_ic_space);
    }
    // inner adapters are cached per position
    MusicMoreClassInAdapter adapter = adapters.get(position);
    // The cache is keyed by position only. resetData clears it, and the listener is copied
    // when the adapter is created, so a later setOnClick does not reach adapters already cached.
    if (adapter == null) {
      adapter = new MusicMoreClassInAdapter(this.context, this.type_list.get(position).getCatagoryArray());
      adapter.setOnClick(this.onclick);
      adapters.append(position, adapter);
    }
    // Set on every bind because a recycled holder may still show another row's inner adapter.
    holder.rv.setAdapter(adapter);
  }

  @NonNull
  public MoreClassViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
    View mView = LayoutInflater.from(this.context).inflate(R.layout.item_music_more_class, viewGroup, false);
    return new MoreClassViewHolder(mView);
  }

  public void resetData(List<MusicTypeEntity.TypeInfoBean> list) {
    // Copies the list so the caller's later changes do not show here; a null list throws in
    // addAll.
    this.type_list = new ArrayList<>(0);
    this.type_list.addAll(list);
    adapters.clear();
    this.notifyDataSetChanged();
  }

  public void setItemSelector(String str){
    // Reaches only adapters already cached; rows bound later get a new inner adapter that this
    // call never passed the string to.
    int size = adapters.size();
    for (int i = 0; i < size; i++) {
      MusicMoreClassInAdapter adapter = adapters.valueAt(i);
      if (adapter != null) {
        adapter.setItemSelector(str);
      }
    }
  }

  public void setOnClick(MusicMoreClassInAdapter.OnItemOnClickListener onclick) {
    this.onclick = onclick;
  }

  public class MoreClassViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView rv = null;
    private TextView tv_name = null;
    private ImageView iv_pic = null;

    /**
     * A non-static inner class because it uses the outer adapter's context.
     */
    public MoreClassViewHolder(View itemView) {
      super(itemView);
      this.rv = itemView.findViewById(R.id.rv_more_class_tag);
      if (this.rv != null) {
        // The layout manager and decoration are set once per holder, so recycling and rebinding do
        // not stack extra decorations.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.rv.setLayoutManager(gridLayoutManager);
        this.rv.addItemDecoration(new GridItemDecoration(20, 5, context));
      }
      this.tv_name = itemView.findViewById(R.id.tv_more_class_name);
      this.iv_pic = itemView.findViewById(R.id.iv_more_class_pic);
    }
  }
}
