/*
 * Binds the sort-name TextView of a SortsListHolder from an inflated item view and clears it
 * again. The constructor looks the view up by id and fails if it is missing, and unbind nulls both
 * the target and the field.
 */
package com.iflytek.autofly.music.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class SortsListAdapter$SortsListHolder_ViewBinding implements Unbinder {
  private SortsListAdapter.SortsListHolder target;

  @UiThread
  public SortsListAdapter$SortsListHolder_ViewBinding(SortsListAdapter.SortsListHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView, so a broken
    // item layout fails at holder creation rather than on first use.
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortsListAdapter.SortsListHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSortName = null;
  }
}
