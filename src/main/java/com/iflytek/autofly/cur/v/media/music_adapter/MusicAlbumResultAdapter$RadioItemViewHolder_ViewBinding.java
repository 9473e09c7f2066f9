/*
 * Connects each RadioItemViewHolder to its row layout. It looks up five views by id and stores
 * them in the holder's fields, and unbind nulls them again. Each lookup is required: ButterKnife
 * throws if the id is missing or the view has another type.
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

public class MusicAlbumResultAdapter$RadioItemViewHolder_ViewBinding implements Unbinder {
  private MusicAlbumResultAdapter.RadioItemViewHolder target;

  @UiThread
  public MusicAlbumResultAdapter$RadioItemViewHolder_ViewBinding(
      MusicAlbumResultAdapter.RadioItemViewHolder target, View source) {
    this.target = target;

    // The field name passed here appears only in the error message when the lookup fails.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_radio_item_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_radiolist_name, "field 'tv_name'", TextView.class);
    target.lin_start = Utils.findRequiredViewAsType(source, R.id.lin_music_radio_start, "field 'lin_start'", LinearLayout.class);
    target.img_go = Utils.findRequiredViewAsType(source, R.id.img_play_go, "field 'img_go'", ImageView.class);
    target.img_statu = Utils.findRequiredViewAsType(source, R.id.img_play_statu, "field 'img_statu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAlbumResultAdapter.RadioItemViewHolder target = this.target;
    // Clearing target right after the check makes a repeated unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_name = null;
    target.lin_start = null;
    target.img_go = null;
    target.img_statu = null;
  }
}
