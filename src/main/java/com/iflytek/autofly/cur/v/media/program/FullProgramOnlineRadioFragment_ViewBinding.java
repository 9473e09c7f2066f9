/*
 * Connects the fragment's bound fields and its click handler to views in the inflated layout. The
 * constructor finds each required view by id, casts it, and gives the three clickable views
 * debounced listeners that forward to onViewClicked. unbind clears the fields and the listeners,
 * and it can succeed only once.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class FullProgramOnlineRadioFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private FullProgramOnlineRadioFragment target;

  /**
   * Kept only so unbind can remove their listeners. lay_root has no field in the fragment, so this
   * holder is its only reference here.
   */
  private View returnImgView;
  private View tabTitleView;
  private View rootLayoutView;

  @UiThread
  public FullProgramOnlineRadioFragment_ViewBinding(final FullProgramOnlineRadioFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails with an exception whose message uses this description string.
    view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
    target.mReturnImg = Utils.castView(view, R.id.return_img, "field 'mReturnImg'", ImageView.class);
    returnImgView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFullProgramAiradioRecycler = Utils.findRequiredViewAsType(source, R.id.full_program_airadio_recycler, "field 'mFullProgramAiradioRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.full_program_tab_title_text, "field 'mFullProgramTabTitleText' and method 'onViewClicked'");
    target.mFullProgramTabTitleText = Utils.castView(view, R.id.full_program_tab_title_text, "field 'mFullProgramTabTitleText'", TextView.class);
    tabTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.lay_empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'lay_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_root, "method 'onViewClicked'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullProgramOnlineRadioFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReturnImg = null;
    target.mFullProgramAiradioRecycler = null;
    target.mFullProgramTabTitleText = null;
    target.viewDivider = null;
    target.radio_group = null;
    target.lay_empty = null;
    target.tv_empty = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // fragment.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    tabTitleView.setOnClickListener(null);
    tabTitleView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
