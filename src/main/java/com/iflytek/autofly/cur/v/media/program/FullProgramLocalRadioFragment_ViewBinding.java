/*
 * Connects the fragment's annotated fields to views found by id in the given root, and routes
 * clicks on the return image to onViewClicked through a debouncing listener. The constructor fills
 * the fields. unbind clears them, removes the click listener and drops the fragment reference, so
 * it can succeed only once.
 */
package com.iflytek.autofly.cur.v.media.program;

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

public class FullProgramLocalRadioFragment_ViewBinding implements Unbinder {
    private FullProgramLocalRadioFragment target;

    private View view2131297160;

    @UiThread
    public FullProgramLocalRadioFragment_ViewBinding(final FullProgramLocalRadioFragment target, View source) {
        this.target = target;

        View view;
        // The return image is looked up once and serves both as the field and as the click source.
        // It is kept in view2131297160 so unbind can detach the listener later.
        view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
        target.mReturnImg = Utils.castView(view, R.id.return_img, "field 'mReturnImg'", ImageView.class);
        view2131297160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // A required lookup fails if the id is missing from the root or if the view has a
        // different type.
        target.mFullProgramAiradioRecycler = Utils.findRequiredViewAsType(source, R.id.full_program_airadio_recycler, "field 'mFullProgramAiradioRecycler'", RecyclerView.class);
        target.mFullProgramTabTitleText = Utils.findRequiredViewAsType(source, R.id.full_program_tab_title_text, "field 'mFullProgramTabTitleText'", TextView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FullProgramLocalRadioFragment target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReturnImg = null;
        target.mFullProgramAiradioRecycler = null;
        target.mFullProgramTabTitleText = null;
        target.viewDivider = null;

        view2131297160.setOnClickListener(null);
        view2131297160 = null;
    }
}
