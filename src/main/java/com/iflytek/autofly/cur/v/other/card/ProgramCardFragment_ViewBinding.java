/*
 * Connects a ProgramCardFragment to its inflated card layout. The constructor assigns six display
 * views and four clickable images to the fragment's fields, and routes clicks on those four images
 * to onViewClicked. unbind clears the fields and listeners so the fragment and views stop
 * referring to each other. It may run only once after construction, and a second call throws.
 */
package com.iflytek.autofly.cur.v.other.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

/**
 * Binds ProgramCardFragment's view fields and its onViewClicked handler to the inflated layout. unbind reverses this.
 */
public class ProgramCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ProgramCardFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners even after the
   * fragment's fields are cleared.
   */
  private View openImgView;
  private View cardProgramPreImgView;
  private View cardProgramMediaImgView;
  private View cardProgramNextImgView;

  @UiThread
  public ProgramCardFragment_ViewBinding(final ProgramCardFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when source lacks the id or the
    // view has another type.
    target.mCardProgramHeadImg = Utils.findRequiredViewAsType(source, R.id.card_program_head_img, "field 'mCardProgramHeadImg'", ImageView.class);
    target.mCardProgramTitleText = Utils.findRequiredViewAsType(source, R.id.card_program_title_text, "field 'mCardProgramTitleText'", TextView.class);
    target.mCardProgramArtistText = Utils.findRequiredViewAsType(source, R.id.card_program_artist_text, "field 'mCardProgramArtistText'", TextView.class);
    target.mCardProgramProgressText = Utils.findRequiredViewAsType(source, R.id.card_program_progress_text, "field 'mCardProgramProgressText'", TextView.class);
    target.mCardProgramProgressSeekbar = Utils.findRequiredViewAsType(source, R.id.card_program_progress_seekbar, "field 'mCardProgramProgressSeekbar'", SeekBar.class);
    target.mCardProgramTotalText = Utils.findRequiredViewAsType(source, R.id.card_program_total_text, "field 'mCardProgramTotalText'", TextView.class);
    View view;
    // The clickable images are looked up once as plain views so the same object can be cast for
    // the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.open_img, "field 'mOpenImg' and method 'onViewClicked'");
    target.mOpenImg = Utils.castView(view, R.id.open_img, "field 'mOpenImg'", ImageView.class);
    openImgView = view;
    // All four images share the fragment's single onViewClicked, which receives the clicked view
    // as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_program_pre_img, "field 'mCardProgramPreImg' and method 'onViewClicked'");
    target.mCardProgramPreImg = Utils.castView(view, R.id.card_program_pre_img, "field 'mCardProgramPreImg'", ImageView.class);
    cardProgramPreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_program_media_img, "field 'mCardProgramMediaImg' and method 'onViewClicked'");
    target.mCardProgramMediaImg = Utils.castView(view, R.id.card_program_media_img, "field 'mCardProgramMediaImg'", ImageView.class);
    cardProgramMediaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_program_next_img, "field 'mCardProgramNextImg' and method 'onViewClicked'");
    target.mCardProgramNextImg = Utils.castView(view, R.id.card_program_next_img, "field 'mCardProgramNextImg'", ImageView.class);
    cardProgramNextImgView = view;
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
    ProgramCardFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpenImg = null;
    target.mCardProgramHeadImg = null;
    target.mCardProgramTitleText = null;
    target.mCardProgramArtistText = null;
    target.mCardProgramProgressText = null;
    target.mCardProgramProgressSeekbar = null;
    target.mCardProgramTotalText = null;
    target.mCardProgramPreImg = null;
    target.mCardProgramMediaImg = null;
    target.mCardProgramNextImg = null;

    // The anonymous listeners reference the fragment, so they are removed from the stored views to
    // keep the views from holding it.
    openImgView.setOnClickListener(null);
    openImgView = null;
    cardProgramPreImgView.setOnClickListener(null);
    cardProgramPreImgView = null;
    cardProgramMediaImgView.setOnClickListener(null);
    cardProgramMediaImgView = null;
    cardProgramNextImgView.setOnClickListener(null);
    cardProgramNextImgView = null;
  }
}
