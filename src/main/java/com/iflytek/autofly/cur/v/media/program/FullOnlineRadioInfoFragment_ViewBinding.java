/*
 * Connects FullOnlineRadioInfoFragment's fields to views found by id under the given root, and
 * routes clicks on seven views to its onViewClicked. The constructor looks up each required view,
 * casts it to the field's type, keeps each clickable view in its own field and gives it a
 * DebouncingOnClickListener. unbind nulls the fragment's view fields, detaches those listeners and
 * drops the target, so it can succeed only once per instance.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.cur.view.ProgramRecyclerView;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.mediagroup.R;

public class FullOnlineRadioInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FullOnlineRadioInfoFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners later.
   */
  private View listImgView;
  private View preImgView;
  private View mediaImgView;
  private View nextImgView;
  private View contentImgView;
  private View returnImgView;
  private View playListView;

  @UiThread
  public FullOnlineRadioInfoFragment_ViewBinding(final FullOnlineRadioInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view has another type.
    // The string names the field in that error.
    target.mFullProgramInfoTitleText = Utils.findRequiredViewAsType(source, R.id.full_program_info_title_text, "field 'mFullProgramInfoTitleText'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, then cast to the field's type
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.full_program_info_list_img, "field 'mFullProgramInfoListImg' and method 'onViewClicked'");
    target.mFullProgramInfoListImg = Utils.castView(view, R.id.full_program_info_list_img, "field 'mFullProgramInfoListImg'", ImageView.class);
    listImgView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a fast double tap gives a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_pre_img, "field 'mFullProgramInfoPreImg' and method 'onViewClicked'");
    target.mFullProgramInfoPreImg = Utils.castView(view, R.id.full_program_info_pre_img, "field 'mFullProgramInfoPreImg'", ImageView.class);
    preImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_media_img, "field 'mFullProgramInfoMediaImg' and method 'onViewClicked'");
    target.mFullProgramInfoMediaImg = Utils.castView(view, R.id.full_program_info_media_img, "field 'mFullProgramInfoMediaImg'", ImageView.class);
    mediaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_next_img, "field 'mFullProgramInfoNextImg' and method 'onViewClicked'");
    target.mFullProgramInfoNextImg = Utils.castView(view, R.id.full_program_info_next_img, "field 'mFullProgramInfoNextImg'", ImageView.class);
    nextImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are found and cast in one call.
    target.mFullProgramInfoPicImg = Utils.findRequiredViewAsType(source, R.id.full_program_info_pic_img, "field 'mFullProgramInfoPicImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.full_program_info_content_img, "field 'mFullProgramInfoContentImg' and method 'onViewClicked'");
    target.mFullProgramInfoContentImg = Utils.castView(view, R.id.full_program_info_content_img, "field 'mFullProgramInfoContentImg'", ImageView.class);
    contentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to ProgramRecyclerView because the fragment calls setScrollPosition on it.
    target.mFullProgramInfoList = Utils.findRequiredViewAsType(source, R.id.full_program_info_list, "field 'mFullProgramInfoList'", ProgramRecyclerView.class);
    target.mFullProgramInfoAlbumTitleText = Utils.findRequiredViewAsType(source, R.id.full_program_info_album_title_text, "field 'mFullProgramInfoAlbumTitleText'", TextView.class);
    target.mFullProgramInfoDesLayout = Utils.findRequiredViewAsType(source, R.id.full_program_info_des_layout, "field 'mFullProgramInfoDesLayout'", RelativeLayout.class);
    target.gesture_layout = Utils.findRequiredViewAsType(source, R.id.gesture_layout, "field 'gesture_layout'", BCustomerLinearLayout.class);
    // return_img and tv_play_list have no field in the fragment; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.return_img, "method 'onViewClicked'");
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_list, "method 'onViewClicked'");
    playListView = view;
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
    FullOnlineRadioInfoFragment target = this.target;
    // Because target is cleared straight after this check, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets sendBundle's null checks skip the views after unbinding.
    target.mFullProgramInfoTitleText = null;
    target.mFullProgramInfoListImg = null;
    target.mFullProgramInfoPreImg = null;
    target.mFullProgramInfoMediaImg = null;
    target.mFullProgramInfoNextImg = null;
    target.mFullProgramInfoPicImg = null;
    target.mFullProgramInfoContentImg = null;
    target.mFullProgramInfoList = null;
    target.mFullProgramInfoAlbumTitleText = null;
    target.mFullProgramInfoDesLayout = null;
    target.gesture_layout = null;

    // Each listener calls back into target, so detaching them stops the views from keeping the
    // fragment reachable.
    listImgView.setOnClickListener(null);
    listImgView = null;
    preImgView.setOnClickListener(null);
    preImgView = null;
    mediaImgView.setOnClickListener(null);
    mediaImgView = null;
    nextImgView.setOnClickListener(null);
    nextImgView = null;
    contentImgView.setOnClickListener(null);
    contentImgView = null;
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    playListView.setOnClickListener(null);
    playListView = null;
  }
}
