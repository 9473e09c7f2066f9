/*
 * Binds FullMusicRadioFragment's two recyclers, title text and return view, and forwards debounced
 * clicks on the return view to the fragment's no-argument onViewClicked. unbind clears those
 * fields and the listener once, and throws on a second call.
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

public class FullMusicRadioFragment_ViewBinding implements Unbinder {
  private FullMusicRadioFragment target;

  /**
   * Kept so unbind can remove the return listener after the fragment field has been cleared.
   */
  private View returnImgView;

  @UiThread
  public FullMusicRadioFragment_ViewBinding(final FullMusicRadioFragment target, View source) {
    this.target = target;

    View view;
    target.mFullMusicRankTopTabRecycler = Utils.findRequiredViewAsType(source, R.id.full_music_rank_top_tab_recycler, "field 'mFullMusicRankTopTabRecycler'", RecyclerView.class);
    target.mFullMusicRankTabTitle = Utils.findRequiredViewAsType(source, R.id.full_music_rank_tab_title, "field 'mFullMusicRankTabTitle'", TextView.class);
    target.mFullMusicRankAlbumRecycler = Utils.findRequiredViewAsType(source, R.id.full_music_rank_album_recycler, "field 'mFullMusicRankAlbumRecycler'", RecyclerView.class);
    // No cast is needed because the fragment declares this field as a plain View.
    view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
    target.mReturnImg = view;
    returnImgView = view;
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
    FullMusicRadioFragment target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullMusicRankTopTabRecycler = null;
    target.mFullMusicRankTabTitle = null;
    target.mFullMusicRankAlbumRecycler = null;
    target.mReturnImg = null;

    // The listener is removed through the saved reference, because target.mReturnImg was already
    // nulled above.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
