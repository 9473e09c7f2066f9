/*
 * Connects RandomFragment's annotated fields and its search-field click to the inflated view, and
 * undoes both on unbind. The constructor fails if any of the three required views is missing or
 * has the wrong type. unbind may run only once and throws on a second call.
 */
package com.iflytek.autofly.cur.v.media;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.cur.view.flow.FloatCircleTextViewGroup;
import com.iflytek.autofly.mediagroup.R;

public class RandomFragment_ViewBinding implements Unbinder {
  private RandomFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * cleared.
   */
  private View aiSearchEtView;

  @UiThread
  public RandomFragment_ViewBinding(final RandomFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ai_search_et, "field 'mAiSearchEt' and method 'onViewClicked'");
    target.mAiSearchEt = Utils.castView(view, R.id.ai_search_et, "field 'mAiSearchEt'", TextView.class);
    aiSearchEtView = view;
    // The debouncing listener filters rapid repeated taps before it forwards one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mAiListRv = Utils.findRequiredViewAsType(source, R.id.ai_list_rv, "field 'mAiListRv'", RecyclerView.class);
    target.aiHotWordsFl = Utils.findRequiredViewAsType(source, R.id.ai_hot_words_fl, "field 'aiHotWordsFl'", FloatCircleTextViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above instead of touching
    // nulled views.
    this.target = null;

    target.mAiSearchEt = null;
    target.mAiListRv = null;
    target.aiHotWordsFl = null;

    aiSearchEtView.setOnClickListener(null);
    aiSearchEtView = null;
  }
}
