/*
 * Connects FullMusicMyFragment's annotated fields to views in the inflated layout and sends clicks
 * on the return icon and the logout layout to onViewClicked. The constructor looks up each id in
 * source and fails if a view is missing or has the wrong type. unbind undoes this once: it clears
 * the fragment's view fields and the two click listeners, and it throws if called again.
 */
package com.iflytek.autofly.cur.v.media.music;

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

public class FullMusicMyFragment_ViewBinding implements Unbinder {
  private FullMusicMyFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields have been nulled.
   */
  private View returnImgView;

  private View loginoutLayoutView;

  @UiThread
  public FullMusicMyFragment_ViewBinding(final FullMusicMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used here, instead of findRequiredViewAsType,
    // because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
    target.mReturnImg = Utils.castView(view, R.id.return_img, "field 'mReturnImg'", ImageView.class);
    returnImgView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable is posted, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.mUserLogoImg = Utils.findRequiredViewAsType(source, R.id.user_logo_img, "field 'mUserLogoImg'", ImageView.class);
    target.mVipIconImg = Utils.findRequiredViewAsType(source, R.id.vip_icon_img, "field 'mVipIconImg'", ImageView.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'mUserNameText'", TextView.class);
    target.mVipTypeIconImg = Utils.findRequiredViewAsType(source, R.id.vip_type_icon_img, "field 'mVipTypeIconImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.full_music_my_loginout_layout, "field 'mFullMusicMyLoginoutLayout' and method 'onViewClicked'");
    target.mFullMusicMyLoginoutLayout = Utils.castView(view, R.id.full_music_my_loginout_layout, "field 'mFullMusicMyLoginoutLayout'", LinearLayout.class);
    loginoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFullMusicMyRecycler = Utils.findRequiredViewAsType(source, R.id.full_music_my_recycler, "field 'mFullMusicMyRecycler'", RecyclerView.class);
    target.mFullMusicMyNosaveText = Utils.findRequiredViewAsType(source, R.id.full_music_my_nosave_text, "field 'mFullMusicMyNosaveText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullMusicMyFragment target = this.target;
    // A second call finds target already null from the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails fast.
    this.target = null;

    target.mReturnImg = null;
    target.mUserLogoImg = null;
    target.mVipIconImg = null;
    target.mUserNameText = null;
    target.mVipTypeIconImg = null;
    target.mFullMusicMyLoginoutLayout = null;
    target.mFullMusicMyRecycler = null;
    target.mFullMusicMyNosaveText = null;

    // Listeners are detached from the saved views, since the fragment's own fields were already
    // set to null above.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    loginoutLayoutView.setOnClickListener(null);
    loginoutLayoutView = null;
  }
}
