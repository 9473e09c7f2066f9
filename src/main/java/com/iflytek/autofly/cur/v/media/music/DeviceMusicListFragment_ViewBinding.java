/*
 * Connects DeviceMusicListFragment's view fields and click handler to views found under a given
 * root, and undoes this in unbind. The constructor looks up each required view by id and casts it
 * into the matching field. The play-all and empty-area views each get a debouncing listener that
 * forwards the click to onViewClicked. unbind nulls the fields and detaches both listeners, and it
 * can succeed only once.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class DeviceMusicListFragment_ViewBinding implements Unbinder {
  private DeviceMusicListFragment target;

  /**
   * Click views are kept so unbind can detach their listeners.
   */
  private View viewEmptyLayout;

  private View viewListPlayAll;

  @UiThread
  public DeviceMusicListFragment_ViewBinding(final DeviceMusicListFragment target, View source) {
    this.target = target;

    View view;
    target.mSplideMusicListRecycler = Utils.findRequiredViewAsType(source, R.id.splide_music_list_recycler, "field 'mSplideMusicListRecycler'", RecyclerView.class);
    // One lookup serves both the play-all field and its click listener.
    view = Utils.findRequiredView(source, R.id.list_play_all, "field 'mListPlayAll' and method 'onViewClicked'");
    target.mListPlayAll = Utils.castView(view, R.id.list_play_all, "field 'mListPlayAll'", ImageView.class);
    viewListPlayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.mListInfoAlbumImg = Utils.findRequiredViewAsType(source, R.id.list_info_album_img, "field 'mListInfoAlbumImg'", ImageView.class);
    target.mListInfoAlbumTitleText = Utils.findRequiredViewAsType(source, R.id.list_info_album_title_text, "field 'mListInfoAlbumTitleText'", TextView.class);
    target.mListInfoAlbumInfoText = Utils.findRequiredViewAsType(source, R.id.list_info_album_info_text, "field 'mListInfoAlbumInfoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_layout, "method 'onViewClicked'");
    viewEmptyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMusicListFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplideMusicListRecycler = null;
    target.mListPlayAll = null;
    target.mListInfoAlbumImg = null;
    target.mListInfoAlbumTitleText = null;
    target.mListInfoAlbumInfoText = null;

    viewListPlayAll.setOnClickListener(null);
    viewListPlayAll = null;
    viewEmptyLayout.setOnClickListener(null);
    viewEmptyLayout = null;
  }
}
