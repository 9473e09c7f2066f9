/*
 * Connects a MusicRadioTitleAdapter.TitleViewHolder to its row by finding the title TextView by
 * id, and clears that reference in unbind.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class MusicRadioTitleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private MusicRadioTitleAdapter.TitleViewHolder target;

  @UiThread
  public MusicRadioTitleAdapter$TitleViewHolder_ViewBinding(
      MusicRadioTitleAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_music_radio_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicRadioTitleAdapter.TitleViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
