/*
 * Connects a FullProgramInfoFragment to its inflated layout: the constructor finds twenty views by
 * id, stores them in the fragment's fields, and attaches a click listener to thirteen views, each
 * forwarding to the fragment's single onViewClicked(View). The clickable views are also kept in
 * this object's fields so unbind can detach their listeners. unbind must run once, after the
 * constructor, and clears both the fragment's fields and the listeners.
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

import com.iflytek.autofly.cur.view.CircularProgressView;
import com.iflytek.autofly.cur.view.ProgramRecyclerView;
import com.iflytek.autofly.libbuttom.view.BCustomerLinearLayout;
import com.iflytek.autofly.music.view.IndicatorSeekBar;
import com.iflytek.autofly.mediagroup.R;

/**
 * Binds FullProgramInfoFragment's view fields and its onViewClicked handler to the inflated layout. unbind reverses this.
 */
public class FullProgramInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private FullProgramInfoFragment target;

  /**
   * Kept only so unbind can remove each listener; the fragment never sees these references. Four
   * of them (play list, reverse, forward, return) have no matching fragment field.
   */
  private View fullProgramInfoSubscribeView;
  private View fullProgramInfoFavorImgView;
  private View fullProgramInfoListImgView;
  private View fullProgramInfoOrderImgView;
  private View fullProgramInfoContentImgView;
  private View fullProgramInfoPreImgView;
  private View fullProgramInfoMediaImgView;
  private View fullProgramInfoMultipleImgView;
  private View fullProgramInfoNextImgView;
  private View tvPlayListView;
  private View tvReversePlaybackView;
  private View tvForwardPlayView;
  private View returnImgView;

  /**
   * Must run on the main thread with source being a root view that contains every id below; any
   * missing id throws part way through, leaving the fragment partly bound.
   */
  @UiThread
  public FullProgramInfoFragment_ViewBinding(final FullProgramInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts to the given class; the quoted text names
    // the field in the exception message when the view is missing or of another type.
    target.mGestureLayout = Utils.findRequiredViewAsType(source, R.id.gesture_layout, "field 'mGestureLayout'", BCustomerLinearLayout.class);
    target.mFullProgramInfoTitleText = Utils.findRequiredViewAsType(source, R.id.full_program_info_title_text, "field 'mFullProgramInfoTitleText'", TextView.class);
    target.mFullProgramInfoArtistText = Utils.findRequiredViewAsType(source, R.id.full_program_info_artist_text, "field 'mFullProgramInfoArtistText'", TextView.class);
    target.mFullProgramInfoAlbumTitleText = Utils.findRequiredViewAsType(source, R.id.full_program_info_album_title_text, "field 'mFullProgramInfoAlbumTitleText'", TextView.class);
    target.mFullProgramInfoAlbumArtistText = Utils.findRequiredViewAsType(source, R.id.full_program_info_album_artist_text, "field 'mFullProgramInfoAlbumArtistText'", TextView.class);
    // Typed only as View, so the layout may use any view class for this id.
    target.mFullProgramInfoDesLayout = Utils.findRequiredViewAsType(source, R.id.full_program_info_des_layout, "field 'mFullProgramInfoDesLayout'", View.class);
    // Bound as ProgramRecyclerView, so the layout must use that class for this id or the cast
    // fails.
    target.mFullProgramInfoList = Utils.findRequiredViewAsType(source, R.id.full_program_info_list, "field 'mFullProgramInfoList'", ProgramRecyclerView.class);
    target.mFullProgramInfoPicImg = Utils.findRequiredViewAsType(source, R.id.full_program_info_pic_img, "field 'mFullProgramInfoPicImg'", ImageView.class);
    target.mFullProgramInfoSeekbar = Utils.findRequiredViewAsType(source, R.id.full_program_info_seekbar, "field 'mFullProgramInfoSeekbar'", IndicatorSeekBar.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", RelativeLayout.class);
    target.mFullProgramInfoMediaProgress = Utils.findRequiredViewAsType(source, R.id.full_program_info_media_progress, "field 'mFullProgramInfoMediaProgress'", CircularProgressView.class);
    // One local is reused for each clickable view: found, cast into a fragment field where there
    // is one, remembered here, then given a listener.
    View view;
    // The lookup is separate from the cast so the same View can be kept untyped here for unbind
    // and stored typed in the fragment.
    view = Utils.findRequiredView(source, R.id.full_program_info_subscribe, "field 'mFullProgramInfoSubscribe' and method 'onViewClicked'");
    // The subscribe view is the only clickable one cast to TextView; the other eight typed
    // clickables are ImageView.
    target.mFullProgramInfoSubscribe = Utils.castView(view, R.id.full_program_info_subscribe, "field 'mFullProgramInfoSubscribe'", TextView.class);
    fullProgramInfoSubscribeView = view;
    // The debouncing listener drops a click that arrives before its re-enable has been posted back
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same method with the clicked view, so the fragment must
        // tell the sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // Same find, cast, keep and listen sequence as the subscribe view, with ImageView as the cast
    // target.
    view = Utils.findRequiredView(source, R.id.full_program_info_favor_img, "field 'mFullProgramInfoFavorImg' and method 'onViewClicked'");
    target.mFullProgramInfoFavorImg = Utils.castView(view, R.id.full_program_info_favor_img, "field 'mFullProgramInfoFavorImg'", ImageView.class);
    fullProgramInfoFavorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_list_img, "field 'mFullProgramInfoListImg' and method 'onViewClicked'");
    target.mFullProgramInfoListImg = Utils.castView(view, R.id.full_program_info_list_img, "field 'mFullProgramInfoListImg'", ImageView.class);
    fullProgramInfoListImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_order_img, "field 'mFullProgramInfoOrderImg' and method 'onViewClicked'");
    target.mFullProgramInfoOrderImg = Utils.castView(view, R.id.full_program_info_order_img, "field 'mFullProgramInfoOrderImg'", ImageView.class);
    fullProgramInfoOrderImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_content_img, "field 'mFullProgramInfoContentImg' and method 'onViewClicked'");
    target.mFullProgramInfoContentImg = Utils.castView(view, R.id.full_program_info_content_img, "field 'mFullProgramInfoContentImg'", ImageView.class);
    fullProgramInfoContentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_pre_img, "field 'mFullProgramInfoPreImg' and method 'onViewClicked'");
    target.mFullProgramInfoPreImg = Utils.castView(view, R.id.full_program_info_pre_img, "field 'mFullProgramInfoPreImg'", ImageView.class);
    fullProgramInfoPreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_media_img, "field 'mFullProgramInfoMediaImg' and method 'onViewClicked'");
    target.mFullProgramInfoMediaImg = Utils.castView(view, R.id.full_program_info_media_img, "field 'mFullProgramInfoMediaImg'", ImageView.class);
    fullProgramInfoMediaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_multiple_img, "field 'mFullProgramInfoMultipleImg' and method 'onViewClicked'");
    target.mFullProgramInfoMultipleImg = Utils.castView(view, R.id.full_program_info_multiple_img, "field 'mFullProgramInfoMultipleImg'", ImageView.class);
    fullProgramInfoMultipleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_program_info_next_img, "field 'mFullProgramInfoNextImg' and method 'onViewClicked'");
    target.mFullProgramInfoNextImg = Utils.castView(view, R.id.full_program_info_next_img, "field 'mFullProgramInfoNextImg'", ImageView.class);
    fullProgramInfoNextImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: no fragment field, just the listener and this object's reference to the
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_play_list, "method 'onViewClicked'");
    tvPlayListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reverse_playback, "method 'onViewClicked'");
    tvReversePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward_play, "method 'onViewClicked'");
    tvForwardPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the thirteen listeners; if any earlier lookup throws, the listeners already attached
    // stay in place.
    view = Utils.findRequiredView(source, R.id.return_img, "method 'onViewClicked'");
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires overriding subclasses to call this; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so it can be nulled before the clearing below, which makes
    // any later call fail at the check.
    FullProgramInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here this instance can't bind again; a new binding needs a new instance.
    this.target = null;

    // Clears all twenty fragment fields set in the constructor so the fragment holds no views once
    // its layout is gone; the order here doesn't matter.
    target.mFullProgramInfoSubscribe = null;
    target.mGestureLayout = null;
    target.mFullProgramInfoTitleText = null;
    target.mFullProgramInfoArtistText = null;
    target.mFullProgramInfoAlbumTitleText = null;
    target.mFullProgramInfoAlbumArtistText = null;
    target.mFullProgramInfoDesLayout = null;
    target.mFullProgramInfoList = null;
    target.mFullProgramInfoPicImg = null;
    target.mFullProgramInfoFavorImg = null;
    target.mFullProgramInfoOrderImg = null;
    target.mFullProgramInfoContentImg = null;
    target.mFullProgramInfoListImg = null;
    target.mFullProgramInfoSeekbar = null;
    target.mFullProgramInfoPreImg = null;
    target.mFullProgramInfoMediaImg = null;
    target.mFullProgramInfoMultipleImg = null;
    target.mFullProgramInfoNextImg = null;
    target.lay1 = null;
    target.mFullProgramInfoMediaProgress = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment through the captured target; then the reference kept here is cleared.
    fullProgramInfoSubscribeView.setOnClickListener(null);
    fullProgramInfoSubscribeView = null;
    fullProgramInfoFavorImgView.setOnClickListener(null);
    fullProgramInfoFavorImgView = null;
    fullProgramInfoListImgView.setOnClickListener(null);
    fullProgramInfoListImgView = null;
    fullProgramInfoOrderImgView.setOnClickListener(null);
    fullProgramInfoOrderImgView = null;
    fullProgramInfoContentImgView.setOnClickListener(null);
    fullProgramInfoContentImgView = null;
    fullProgramInfoPreImgView.setOnClickListener(null);
    fullProgramInfoPreImgView = null;
    fullProgramInfoMediaImgView.setOnClickListener(null);
    fullProgramInfoMediaImgView = null;
    fullProgramInfoMultipleImgView.setOnClickListener(null);
    fullProgramInfoMultipleImgView = null;
    fullProgramInfoNextImgView.setOnClickListener(null);
    fullProgramInfoNextImgView = null;
    // The click-only views are cleared the same way, though the fragment never had fields for
    // them.
    tvPlayListView.setOnClickListener(null);
    tvPlayListView = null;
    tvReversePlaybackView.setOnClickListener(null);
    tvReversePlaybackView = null;
    tvForwardPlayView.setOnClickListener(null);
    tvForwardPlayView = null;
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
