/*
 * Lists the entries of the "mine" music page from MusicMineItemBean objects, using each bean's tag
 * as its view type. Tag 2 inflates a divider layout, and every other tag shares the
 * item_music_mine layout. Binding depends on the tag: tag 0 loads its image from a resource id,
 * and tags 1 and 3 load a URL with a placeholder. The last image source is stored on the ImageView
 * so a rebind does not reload the same image. Taps on a row or on its lin_go area go to
 * onItemClickListener.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicMineItemBean;
import com.iflytek.autofly.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicMineAdapter extends RecyclerView.Adapter<MusicMineAdapter.MusicMineViewHold> {
  private final String TAG = this.getClass().getSimpleName();

  private Context context = null;
  /**
   * Holds the caller's list itself, not a copy, until resetData receives a different list; the
   * constructor calls size() on it, so it must not be null.
   */
  private List<MusicMineItemBean> list_sr = null;
  private OnItemClickListener onItemClickListener = null;
  private OnItemClickListener onPlayItemClickListener = null;

  public MusicMineAdapter(Context context, List<MusicMineItemBean> list_sr) {
    this.context = context;
    this.list_sr = list_sr;
    Log.e(TAG, "the size is "+ list_sr.size());
  }

  public MusicMineItemBean getItem(int position) {
    return (this.list_sr.get(position));
  }

  public int getItemCount() {
    return this.list_sr.size();
  }

  @Override
  public long getItemId(int i) {
    // Ids equal positions, so an item's id changes whenever it moves.
    return i;
  }

  @Override
  public int getItemViewType(int position) {
    Log.e(TAG, "the postion is "+String.valueOf(position));
    // The bean's tag becomes the view type, which onCreateViewHolder uses to pick the divider or
    // the normal layout.
    return list_sr.get(position).getTag();
  }

  @Override
  public void onBindViewHolder(@NonNull MusicMineViewHold viewHold, int position) {
    Log.e(TAG, "the onBindViewHolder is "+String.valueOf(position));
    MusicMineItemBean itemBean = list_sr.get(position);
    switch (itemBean.getTag()) {
      case 0:
        if (itemBean.getCount() != null) {
          // Count text gets the "首" suffix; a null count leaves whatever text a recycled holder
          // already had.
          viewHold.tv_count.setText(itemBean.getCount() + "首");
        }
        // The view tag stores the string form of the last resource id loaded; when it matches, the
        // Glide load is skipped on rebind.
        if (!String.valueOf(itemBean.getBg_rec()).equals(viewHold.img_bg.getTag(R.id.img_music_mine_icon))) {
          GlideUtil.loadImage(context, itemBean.getBg_rec(), viewHold.img_bg);
          viewHold.img_bg.setTag(R.id.img_music_mine_icon, String.valueOf(itemBean.getBg_rec()));
        }
        viewHold.img_sec.setImageResource(itemBean.getBg_sec());
        viewHold.tv_name.setText(itemBean.getName());
        break;
      case 1:
        if (null != itemBean.getCount()) {
          viewHold.tv_count.setText(itemBean.getCount() + "首");
        }
        // For tags 1 and 3, getBg_url must be non-null because equals is called on it.
        if (!itemBean.getBg_url().equals(viewHold.img_bg.getTag(R.id.img_music_mine_icon))) {
          GlideUtil.loadImage(context, itemBean.getBg_url(), viewHold.img_bg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
          viewHold.img_bg.setTag(R.id.img_music_mine_icon, itemBean.getBg_url());
        }
        viewHold.img_sec.setImageResource(itemBean.getBg_sec());
        viewHold.tv_name.setText(itemBean.getName());
        break;
      // Tag 3 rows set no count and no secondary image, so a recycled holder keeps those from its
      // previous item.
      case 3:
        if (!itemBean.getBg_url().equals(viewHold.img_bg.getTag(R.id.img_music_mine_icon))) {
          GlideUtil.loadImage(context, itemBean.getBg_url(), viewHold.img_bg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
          viewHold.img_bg.setTag(R.id.img_music_mine_icon, itemBean.getBg_url());
        }
        viewHold.tv_name.setText(itemBean.getName());
        break;
    }

    // tag 2 is a divider line without click handling
    if (itemBean.getTag() != 2) {
      // The listener captures the position of this bind and reads list_sr at click time.
      viewHold.itemView.setOnClickListener(new View.OnClickListener() {
        final int itemPosition;

        {
          this.itemPosition = position;
        }

        @Override
        public void onClick(View view) {
          if (null != onItemClickListener) {
            onItemClickListener.onItemClick(itemPosition, list_sr.get(itemPosition), view);
          }
        }
      });

      // The lin_go area calls the same listener; the view argument tells the caller which of the
      // two was tapped.
      viewHold.lin_go.setOnClickListener(new View.OnClickListener() {
        final int itemPosition;

        {
          this.itemPosition = position;
        }

        @Override
        public void onClick(View view) {
          if (null != onItemClickListener) {
            onItemClickListener.onItemClick(itemPosition, list_sr.get(itemPosition), view);
          }
        }
      });
    }
  }

  @NonNull
  @Override
  public MusicMineViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    Log.e(TAG, "the i is "+String.valueOf(viewType));
    View inflate = (2 == viewType) ? LayoutInflater.from(context).inflate(R.layout.item_music_mine_line, viewGroup, false) :
            LayoutInflater.from(context).inflate(R.layout.item_music_mine, viewGroup, false);

    return new MusicMineViewHold(inflate, viewType);
  }

  public void resetData(List<MusicMineItemBean> list) {
    // The same instance means the caller changed it in place, so a redraw is enough; otherwise the
    // list is copied so later changes to the caller's list do not reach the adapter.
    if (list == this.list_sr) {
      notifyDataSetChanged();
    } else {
      list_sr = new ArrayList<>(0);
      list_sr.addAll(list);
      notifyDataSetChanged();
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnPlayItemClickListener(OnItemClickListener onItemClickListener) {
    this.onPlayItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(int position, MusicMineItemBean itemBean, View view);
  }

  class MusicMineViewHold extends RecyclerView.ViewHolder {
    private ImageView img_bg;
    private ImageView img_play;
    private ImageView img_sec;
    private LinearLayout lin_go;
    private TextView tv_count;
    private TextView tv_name;

    public MusicMineViewHold(View view, int viewType) {
      super(view);
      // Divider holders leave every field null, and binding for tag 2 touches none of them.
      if (viewType != 2) {
        this.tv_name = view.findViewById(R.id.tv_music_mine_name);
        this.tv_count = view.findViewById(R.id.tv_music_mine_cout);
        this.img_bg = view.findViewById(R.id.img_music_mine_icon);
        this.img_sec = view.findViewById(R.id.img_music_mine_sec);
        this.img_play = view.findViewById(R.id.img_music_play_statu);
        this.lin_go = view.findViewById(R.id.lin_go_play);
      }
    }
  }
}
