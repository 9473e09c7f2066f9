/*
 * Connects the classify holder's name text and 'more' image to the views tv_classify_name and
 * iv_more in the item layout, and nulls both on unbind.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class ProgramHomeClassifyAdapter$HomeClassifyHolder_ViewBinding implements Unbinder {
  private ProgramHomeClassifyAdapter.HomeClassifyHolder target;

  @UiThread
  public ProgramHomeClassifyAdapter$HomeClassifyHolder_ViewBinding(
      ProgramHomeClassifyAdapter.HomeClassifyHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated item, and the error message names
    // the field.
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tvClassifyName'", TextView.class);
    target.ivClassifyMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivClassifyMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramHomeClassifyAdapter.HomeClassifyHolder target = this.target;
    // A null target means this binding was already released, so unbinding twice throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassifyName = null;
    target.ivClassifyMore = null;
  }
}
