/*
 * Wires ButterKnife's view binding for MusicInfoMoveAdapter's row holder. The constructor finds
 * the required image view in the item view and assigns it to img_icon, and unbind clears that
 * field again.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class MusicInfoMoveAdapter$RadioItemViewHolder_ViewBinding implements Unbinder {
  private MusicInfoMoveAdapter.RadioItemViewHolder target;

  @UiThread
  public MusicInfoMoveAdapter$RadioItemViewHolder_ViewBinding(
      MusicInfoMoveAdapter.RadioItemViewHolder target, View source) {
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_radio_item_icon, "field 'img_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicInfoMoveAdapter.RadioItemViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
  }
}
