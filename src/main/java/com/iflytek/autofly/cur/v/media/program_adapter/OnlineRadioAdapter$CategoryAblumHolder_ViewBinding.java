/*
 * Connects the online radio holder's cover image, title, play/pause button and animation image to
 * their views in the album item layout, and nulls all four on unbind. No click listener is
 * attached here: the button's listener is set by the holder's own bind instead.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class OnlineRadioAdapter$CategoryAblumHolder_ViewBinding implements Unbinder {
  private OnlineRadioAdapter.CategoryAblumHolder target;

  @UiThread
  public OnlineRadioAdapter$CategoryAblumHolder_ViewBinding(OnlineRadioAdapter.CategoryAblumHolder target,
      View source) {
    this.target = target;

    target.picImg = Utils.findRequiredViewAsType(source, R.id.program_album_pic_img, "field 'picImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.program_album_title_text, "field 'titleText'", TextView.class);
    target.mediaImg = Utils.findRequiredViewAsType(source, R.id.program_album_media_img, "field 'mediaImg'", ImageView.class);
    target.animImg = Utils.findRequiredViewAsType(source, R.id.program_album_anim_img, "field 'animImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRadioAdapter.CategoryAblumHolder target = this.target;
    // Throws on a second unbind, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImg = null;
    target.titleText = null;
    target.mediaImg = null;
    target.animImg = null;
  }
}
