/*
 * Binds a category album row's picture, title, cur text and media icon to fields of
 * CategoryAblumsAdapter.CategoryAblumHolder. Only the media icon gets a click listener, which
 * calls the holder's onViewClicked. unbind clears the fields and that listener and may be called
 * only once.
 */
package com.iflytek.autofly.cur.v.media.program_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.mediagroup.R;

public class CategoryAblumsAdapter$CategoryAblumHolder_ViewBinding implements Unbinder {
    private CategoryAblumsAdapter.CategoryAblumHolder target;

    private View mediaImgView;

    @UiThread
    public CategoryAblumsAdapter$CategoryAblumHolder_ViewBinding(final CategoryAblumsAdapter.CategoryAblumHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the row layout lacks the id or the
        // view there has another type.
        target.picImg = (ImageView)Utils.findRequiredViewAsType(source, R.id.program_album_pic_img, "field 'picImg'", ImageView.class);
        target.titleText = (TextView)Utils.findRequiredViewAsType(source, R.id.program_album_title_text, "field 'titleText'", TextView.class);
        target.curText = (TextView)Utils.findRequiredViewAsType(source, R.id.program_album_cur_text, "field 'curText'", TextView.class);

        View mediaImg = Utils.findRequiredView(source, R.id.program_album_media_img, "field 'mediaImg' and method 'onViewClicked'");
        target.mediaImg = (ImageView)Utils.castView(mediaImg, R.id.program_album_media_img, "field 'mediaImg'", ImageView.class);
        // Kept so unbind can still remove the listener after the holder's field has been nulled.
        this.mediaImgView = mediaImg;
        mediaImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    public void unbind() {
        CategoryAblumsAdapter.CategoryAblumHolder target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.picImg = null;
            target.titleText = null;
            target.curText = null;
            target.mediaImg = null;
            this.mediaImgView.setOnClickListener(null);
            this.mediaImgView = null;
        }
    }
}
