/*
 * Points MusicCardFragment's view fields at views found under an inflated root, routes clicks on
 * four images to its onViewClicked, and unbind reverses both. The constructor resolves each id as
 * a required view of the field's declared type, so a missing id or a wrong type fails at bind time
 * rather than on later use. The four clickable views are also kept in their own fields, so unbind
 * can still remove their listeners after the fragment's fields are nulled.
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

public class MusicCardFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind call is detected.
   */
  private MusicCardFragment target;

  private View preImgView;
  private View mediaImgView;
  private View nextImgView;
  private View mediaFullImgView;

  @UiThread
  public MusicCardFragment_ViewBinding(final MusicCardFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception whose message carries the quoted field description
    // if the id is absent or the view has the wrong type.
    target.mCardMusicHeadImg = Utils.findRequiredViewAsType(source, R.id.card_music_head_img, "field 'mCardMusicHeadImg'", ImageView.class);
    target.mCardMusicTitleText = Utils.findRequiredViewAsType(source, R.id.card_music_title_text, "field 'mCardMusicTitleText'", TextView.class);
    target.mCardMusicArtistText = Utils.findRequiredViewAsType(source, R.id.card_music_artist_text, "field 'mCardMusicArtistText'", TextView.class);
    target.mCardMusicProgressText = Utils.findRequiredViewAsType(source, R.id.card_music_progress_text, "field 'mCardMusicProgressText'", TextView.class);
    target.mCardMusicProgressSeekbar = Utils.findRequiredViewAsType(source, R.id.card_music_progress_seekbar, "field 'mCardMusicProgressSeekbar'", SeekBar.class);
    target.mCardMusicTotalText = Utils.findRequiredViewAsType(source, R.id.card_music_total_text, "field 'mCardMusicTotalText'", TextView.class);
    View view;
    // Lookup and cast are done in two steps because the same view also gets a click listener. The
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.card_music_pre_img, "field 'mCardMusicPreImg' and method 'onViewClicked'");
    target.mCardMusicPreImg = Utils.castView(view, R.id.card_music_pre_img, "field 'mCardMusicPreImg'", ImageView.class);
    preImgView = view;
    // The debouncing listener drops a click that follows another before the main thread has
    // processed the re-enable message it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, which tells the buttons apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_music_media_img, "field 'mCardMusicMediaImg' and method 'onViewClicked'");
    target.mCardMusicMediaImg = Utils.castView(view, R.id.card_music_media_img, "field 'mCardMusicMediaImg'", ImageView.class);
    mediaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_music_next_img, "field 'mCardMusicNextImg' and method 'onViewClicked'");
    target.mCardMusicNextImg = Utils.castView(view, R.id.card_music_next_img, "field 'mCardMusicNextImg'", ImageView.class);
    nextImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_music_media_full_img, "field 'mCardMusicMediaFullImg' and method 'onViewClicked'");
    target.mCardMusicMediaFullImg = Utils.castView(view, R.id.card_music_media_full_img, "field 'mCardMusicMediaFullImg'", ImageView.class);
    mediaFullImgView = view;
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
    // The target is copied into a local and the field cleared first, so a repeated call throws
    // instead of clearing the fields twice.
    MusicCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to this view hierarchy. Fragment
    // code that reads them afterwards gets null.
    target.mCardMusicHeadImg = null;
    target.mCardMusicTitleText = null;
    target.mCardMusicArtistText = null;
    target.mCardMusicProgressText = null;
    target.mCardMusicProgressSeekbar = null;
    target.mCardMusicTotalText = null;
    target.mCardMusicPreImg = null;
    target.mCardMusicMediaImg = null;
    target.mCardMusicNextImg = null;
    target.mCardMusicMediaFullImg = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    preImgView.setOnClickListener(null);
    preImgView = null;
    mediaImgView.setOnClickListener(null);
    mediaImgView = null;
    nextImgView.setOnClickListener(null);
    nextImgView = null;
    mediaFullImgView.setOnClickListener(null);
    mediaFullImgView = null;
  }
}
