/*
 * Connects FullMusicTabDetailFragment's title, list and return views to its fields and routes
 * return taps to onViewClicked; unbind clears them and may run only once.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class FullMusicTabDetailFragment_ViewBinding implements Unbinder {
  private FullMusicTabDetailFragment target;

  /**
   * Held so unbind can detach the click listener after the target's fields are nulled.
   */
  private View viewReturnImg;

  @UiThread
  public FullMusicTabDetailFragment_ViewBinding(final FullMusicTabDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mFullMusicTabDetailTitle = Utils.findRequiredViewAsType(source, R.id.full_music_tab_detail_title, "field 'mFullMusicTabDetailTitle'", TextView.class);
    target.mFullMusicTabDetailAlbumRecycler = Utils.findRequiredViewAsType(source, R.id.full_music_tab_detail_album_recycler, "field 'mFullMusicTabDetailAlbumRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
    // castView throws unless the return_img view is a FrameLayout, which is the field's declared
    // type; the id lookup above already failed on a missing view.
    target.mReturnImg = Utils.castView(view, R.id.return_img, "field 'mReturnImg'", FrameLayout.class);
    viewReturnImg = view;
    // Repeated rapid taps are filtered by DebouncingOnClickListener, so finish runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullMusicTabDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullMusicTabDetailTitle = null;
    target.mFullMusicTabDetailAlbumRecycler = null;
    target.mReturnImg = null;

    // Detaching the listener keeps a late tap from reaching the unbound fragment.
    viewReturnImg.setOnClickListener(null);
    viewReturnImg = null;
  }
}
