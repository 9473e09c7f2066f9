/*
 * Connects FullMusicTabFragment to its layout. It assigns the required recycler field and sends
 * clicks on empty_layout to onViewClicked through a debouncing listener. unbind undoes both.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class FullMusicTabFragment_ViewBinding implements Unbinder {
  private FullMusicTabFragment target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View view7f090109;

  @UiThread
  public FullMusicTabFragment_ViewBinding(final FullMusicTabFragment target, View source) {
    this.target = target;

    View view;
    target.mFullMusicTabRecycler = Utils.findRequiredViewAsType(source, R.id.full_music_tab_recycler, "field 'mFullMusicTabRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_layout, "method 'onViewClicked'");
    view7f090109 = view;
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
    FullMusicTabFragment target = this.target;
    // target is nulled straight after this check, so a second unbind is detected and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullMusicTabRecycler = null;

    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
