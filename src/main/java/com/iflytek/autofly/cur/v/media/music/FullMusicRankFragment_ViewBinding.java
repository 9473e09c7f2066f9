/*
 * Connects FullMusicRankFragment's annotated fields to views in its inflated layout and routes
 * taps on the return view to onViewClicked; unbind undoes both and may run only once.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class FullMusicRankFragment_ViewBinding implements Unbinder {
  private FullMusicRankFragment target;

  /**
   * The return view is held here as well, so unbind can remove its listener after the target's
   * field is nulled.
   */
  private View viewReturnImg;

  @UiThread
  public FullMusicRankFragment_ViewBinding(final FullMusicRankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a mismatched layout fails while binding, not later.
    target.mFullMusicRankTopTabRecycler = Utils.findRequiredViewAsType(source, R.id.full_music_rank_top_tab_recycler, "field 'mFullMusicRankTopTabRecycler'", RecyclerView.class);
    target.mFullMusicRankTabTitle = Utils.findRequiredViewAsType(source, R.id.full_music_rank_tab_title, "field 'mFullMusicRankTabTitle'", TextView.class);
    target.mFullMusicRankAlbumRecycler = Utils.findRequiredViewAsType(source, R.id.full_music_rank_album_recycler, "field 'mFullMusicRankAlbumRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
    target.mReturnImg = view;
    viewReturnImg = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap closes
    // the fragment only once.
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
    FullMusicRankFragment target = this.target;
    // Clearing target first turns a second unbind into an exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullMusicRankTopTabRecycler = null;
    target.mFullMusicRankTabTitle = null;
    target.mFullMusicRankAlbumRecycler = null;
    target.mReturnImg = null;

    // Removing the listener stops a later tap from calling onViewClicked on a fragment whose views
    // are gone.
    viewReturnImg.setOnClickListener(null);
    viewReturnImg = null;
  }
}
