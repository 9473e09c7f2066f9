/*
 * Looks up the cover ImageView in a holder's item view and stores it in the holder's field, then
 * clears that field again when unbind is called.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class ProgramHomeZhuanQuAdapter$HomeZhuanQuHolder_ViewBinding implements Unbinder {
  private ProgramHomeZhuanQuAdapter.HomeZhuanQuHolder target;

  @UiThread
  public ProgramHomeZhuanQuAdapter$HomeZhuanQuHolder_ViewBinding(
      ProgramHomeZhuanQuAdapter.HomeZhuanQuHolder target, View source) {
    this.target = target;

    // Fails here if the layout has no view with this id or it is not an ImageView, and the error
    // names the field.
    target.ivZhuanquCover = Utils.findRequiredViewAsType(source, R.id.iv_zhuanqu_cover, "field 'ivZhuanquCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramHomeZhuanQuAdapter.HomeZhuanQuHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZhuanquCover = null;
  }
}
