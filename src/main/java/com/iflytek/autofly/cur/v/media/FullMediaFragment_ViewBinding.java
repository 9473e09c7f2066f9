/*
 * Binds FullMediaFragment's view for ButterKnife. The constructor finds the required FragmentStack
 * in the source view and assigns it to the target's field. unbind() clears that field and drops
 * the target, and it can run only once.
 */
package com.iflytek.autofly.cur.v.media;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.cur.utils.stack.FragmentStack;
import com.iflytek.autofly.mediagroup.R;

public class FullMediaFragment_ViewBinding implements Unbinder {
  private FullMediaFragment target;

  @UiThread
  public FullMediaFragment_ViewBinding(FullMediaFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or holds another view type, naming the field in the error
    // message.
    target.mMediaFullFragStack = Utils.findRequiredViewAsType(source, R.id.media_full_frag_stack, "field 'mMediaFullFragStack'", FragmentStack.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullMediaFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaFullFragStack = null;
  }
}
