/*
 * Connects FullProgramTabAllFloatActivity to its views by filling its recycler field and routing
 * clicks on empty_layout to onViewClicked. unbind later releases both. The single-argument
 * constructor looks views up in the window's decor view.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class FullProgramTabAllFloatActivity_ViewBinding implements Unbinder {
  private FullProgramTabAllFloatActivity target;

  private View view7f090109;

  @UiThread
  public FullProgramTabAllFloatActivity_ViewBinding(FullProgramTabAllFloatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullProgramTabAllFloatActivity_ViewBinding(final FullProgramTabAllFloatActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFullProgramTabAllRecycler = Utils.findRequiredViewAsType(source, R.id.full_program_tab_recycler, "field 'mFullProgramTabAllRecycler'", RecyclerView.class);
    // findRequiredView throws if the id is absent, and the text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.empty_layout, "method 'onViewClicked'");
    view7f090109 = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullProgramTabAllFloatActivity target = this.target;
    // Clearing target makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullProgramTabAllRecycler = null;

    // The listener is removed so the view stops holding a reference to the activity.
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
