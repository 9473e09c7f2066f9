/*
 * Connects the views in the fragment's layout to its fields and click handler. The constructor
 * looks up each required view by id, casts it into the matching fragment field, and for the back
 * image, title, lay1 and lay_root attaches a debounced listener that forwards to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class FullProgramUserFragment_ViewBinding implements Unbinder {
  private FullProgramUserFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the fragment
   * fields have been cleared.
   */
  private View viewTitleText;

  private View viewLay1;

  private View viewLayRoot;

  private View viewReturnImg;

  @UiThread
  public FullProgramUserFragment_ViewBinding(final FullProgramUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every view bound here must exist in it.
    view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
    target.mReturnImg = Utils.castView(view, R.id.return_img, "field 'mReturnImg'", ImageView.class);
    viewReturnImg = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_tab_detail_title_text, "field 'mFullProgramTabDetailTitleText' and method 'onViewClicked'");
    target.mFullProgramTabDetailTitleText = Utils.castView(view, R.id.full_program_tab_detail_title_text, "field 'mFullProgramTabDetailTitleText'", TextView.class);
    viewTitleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields are looked up and cast in one step; they get no listener.
    target.mFullProgramTabDetailAlbumRecycler = Utils.findRequiredViewAsType(source, R.id.full_program_tab_detail_album_recycler, "field 'mFullProgramTabDetailAlbumRecycler'", RecyclerView.class);
    target.lay_empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'lay_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // lay1 and lay_root are bound only for their clicks and are not stored in fragment fields.
    view = Utils.findRequiredView(source, R.id.lay1, "method 'onViewClicked'");
    viewLay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_root, "method 'onViewClicked'");
    viewLayRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullProgramUserFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReturnImg = null;
    target.mFullProgramTabDetailTitleText = null;
    target.mFullProgramTabDetailAlbumRecycler = null;
    target.lay_empty = null;
    target.tv_empty = null;

    // Listeners are removed so the detached views no longer keep a reference to the fragment.
    viewReturnImg.setOnClickListener(null);
    viewReturnImg = null;
    viewTitleText.setOnClickListener(null);
    viewTitleText = null;
    viewLay1.setOnClickListener(null);
    viewLay1 = null;
    viewLayRoot.setOnClickListener(null);
    viewLayRoot = null;
  }
}
