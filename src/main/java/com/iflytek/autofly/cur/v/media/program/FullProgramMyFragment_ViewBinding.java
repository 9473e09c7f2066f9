/*
 * Fills the fragment's nine annotated view fields from the given root by id. It wires the loginout
 * layout and the return image to the fragment's shared onViewClicked, passing the clicked view so
 * the handler can branch on its id. Both click views are kept in fields so unbind can remove their
 * listeners. unbind clears every field, detaches both listeners and drops the fragment reference,
 * and a second call throws.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class FullProgramMyFragment_ViewBinding implements Unbinder {
    private FullProgramMyFragment target;

    private View view2131296640;
    private View view2131297160;

    @UiThread
    public FullProgramMyFragment_ViewBinding(final FullProgramMyFragment target, View source) {
        this.target = target;

        View view;
        target.mUserLogoImg = Utils.findRequiredViewAsType(source, R.id.user_logo_img, "field 'mUserLogoImg'", ImageView.class);
        target.mVipIconImg = Utils.findRequiredViewAsType(source, R.id.vip_icon_img, "field 'mVipIconImg'", ImageView.class);
        target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'mUserNameText'", TextView.class);
        target.mVipTypeIconImg = Utils.findRequiredViewAsType(source, R.id.vip_type_icon_img, "field 'mVipTypeIconImg'", ImageView.class);
        // Each view that is both a field and a click source is found once, cast for the field and
        // stored for unbind.
        view = Utils.findRequiredView(source, R.id.full_program_my_loginout_layout, "field 'mFullProgramMyLoginoutLayout' and method 'onViewClicked'");
        target.mFullProgramMyLoginoutLayout = Utils.castView(view, R.id.full_program_my_loginout_layout, "field 'mFullProgramMyLoginoutLayout'", LinearLayout.class);
        view2131296640 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a burst of taps reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFullProgramMyRecycler = Utils.findRequiredViewAsType(source, R.id.full_program_my_recycler, "field 'mFullProgramMyRecycler'", RecyclerView.class);
        target.mFullProgramMyNosaveText = Utils.findRequiredViewAsType(source, R.id.full_program_my_nosave_text, "field 'mFullProgramMyNosaveText'", TextView.class);
        // viewBg is taken as a plain View, so no type cast is checked for it.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
        target.mReturnImg = Utils.castView(view, R.id.return_img, "field 'mReturnImg'", ImageView.class);
        view2131297160 = view;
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
        FullProgramMyFragment target = this.target;
        // target is set to null before the fields are cleared, so a repeated unbind reaches this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserLogoImg = null;
        target.mVipIconImg = null;
        target.mUserNameText = null;
        target.mVipTypeIconImg = null;
        target.mFullProgramMyLoginoutLayout = null;
        target.mFullProgramMyRecycler = null;
        target.mFullProgramMyNosaveText = null;
        target.viewBg = null;
        target.mReturnImg = null;

        // Listeners are removed through the stored views because the fragment fields were nulled
        // just above and can no longer reach them.
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
        view2131297160.setOnClickListener(null);
        view2131297160 = null;
    }
}
