/*
 * Connects a MusicSearchTabDetalListAdapter.RadioItemViewHolder to its row by finding five views
 * by id: the icon, name, start area, play button and status image. unbind clears all five.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class MusicSearchTabDetalListAdapter$RadioItemViewHolder_ViewBinding implements Unbinder {
  private MusicSearchTabDetalListAdapter.RadioItemViewHolder target;

  @UiThread
  public MusicSearchTabDetalListAdapter$RadioItemViewHolder_ViewBinding(
      MusicSearchTabDetalListAdapter.RadioItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the inflated
    // layout must contain all five views.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_radio_item_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_radiolist_name, "field 'tv_name'", TextView.class);
    target.lin_start = Utils.findRequiredViewAsType(source, R.id.lin_music_radio_start, "field 'lin_start'", LinearLayout.class);
    target.img_go = Utils.findRequiredViewAsType(source, R.id.img_play_go, "field 'img_go'", ImageView.class);
    target.img_statu = Utils.findRequiredViewAsType(source, R.id.img_play_statu, "field 'img_statu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSearchTabDetalListAdapter.RadioItemViewHolder target = this.target;
    // unbind works only once; a second call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.img_icon = null;
    target.tv_name = null;
    target.lin_start = null;
    target.img_go = null;
    target.img_statu = null;
  }
}
