/*
 * Connects the local radio holder's cover image, title, play/pause button and animation image to
 * their views in the item layout, and routes taps on the play/pause button to the holder's
 * onViewClicked. The button view is also kept here so that unbind can detach its click listener.
 * Unbind clears every reference and throws if called twice.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class LocalRadioAdapter$CategoryAblumHolder_ViewBinding implements Unbinder {
  private LocalRadioAdapter.CategoryAblumHolder target;

  private View mediaImgView;

  @UiThread
  public LocalRadioAdapter$CategoryAblumHolder_ViewBinding(
      final LocalRadioAdapter.CategoryAblumHolder target, View source) {
    this.target = target;

    View view;
    target.picImg = Utils.findRequiredViewAsType(source, R.id.program_album_pic_img, "field 'picImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.program_album_title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.program_album_media_img, "field 'mediaImg' and method 'onViewClicked'");
    target.mediaImg = Utils.castView(view, R.id.program_album_media_img, "field 'mediaImg'", ImageView.class);
    mediaImgView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.animImg = Utils.findRequiredViewAsType(source, R.id.program_album_anim_img, "field 'animImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalRadioAdapter.CategoryAblumHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImg = null;
    target.titleText = null;
    target.mediaImg = null;
    target.animImg = null;

    // Detaching the listener keeps the button from calling into a holder whose fields are now
    // null.
    mediaImgView.setOnClickListener(null);
    mediaImgView = null;
  }
}
