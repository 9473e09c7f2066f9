/*
 * Connects a MusicRadioListAdapter.RadioItemViewHolder to its row layout by looking up four views
 * by id and storing them in the holder's fields, and releases them again in unbind.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class MusicRadioListAdapter$RadioItemViewHolder_ViewBinding implements Unbinder {
  private MusicRadioListAdapter.RadioItemViewHolder target;

  @UiThread
  public MusicRadioListAdapter$RadioItemViewHolder_ViewBinding(
      MusicRadioListAdapter.RadioItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type. The string names the field in that error message.
    target.picImg = Utils.findRequiredViewAsType(source, R.id.music_album_pic_img, "field 'picImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.music_album_title_text, "field 'titleText'", TextView.class);
    target.curText = Utils.findRequiredViewAsType(source, R.id.music_album_cur_text, "field 'curText'", TextView.class);
    target.mediaImg = Utils.findRequiredViewAsType(source, R.id.music_album_media_img, "field 'mediaImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicRadioListAdapter.RadioItemViewHolder target = this.target;
    // unbind may run only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImg = null;
    target.titleText = null;
    target.curText = null;
    target.mediaImg = null;
  }
}
