/*
 * Wires the views of a program-list screen to fields of SplideProgramListFloatActivity and sends
 * taps on six views to its onViewClicked, in the form Butter Knife generates. The constructor
 * looks up each view by id under a root view and casts it into the activity's field. For each
 * clickable view it also installs a debouncing listener and keeps the view in a private field.
 * unbind later nulls those activity fields, detaches every stored listener, and may be called only
 * once per binding.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.autofly.cur.view.ProgramRecyclerView;
import com.iflytek.autofly.mediagroup.R;

public class SplideProgramListFloatActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private SplideProgramListFloatActivity target;

    /**
     * Clickable views are kept here, apart from the activity's fields, so that unbind can remove
     * their listeners. Three of them (the empty layout, forward play and reverse playback) have no
     * activity field at all.
     */
    private View subscribeView;
    private View orderImgView;
    private View playAllView;
    private View emptyLayoutView;
    private View forwardPlayView;
    private View reversePlaybackView;

    /**
     * Binds against the window's decor view, so each id must exist somewhere in the activity's
     * window hierarchy. Call it only after the content view has been set.
     */
    @UiThread
    public SplideProgramListFloatActivity_ViewBinding(SplideProgramListFloatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplideProgramListFloatActivity_ViewBinding(final SplideProgramListFloatActivity target, View source) {
        this.target = target;
        // Each required lookup throws an exception naming the quoted field if the id is missing or
        // the view has another type. Layout ids and field types must therefore stay in step.
        target.mSplideMusicListRecycler = (ProgramRecyclerView) Utils.findRequiredViewAsType(source, R.id.splide_music_list_recycler, "field 'mSplideMusicListRecycler'", ProgramRecyclerView.class);
        target.mListInfoAlbumImg = (ImageView) Utils.findRequiredViewAsType(source, R.id.list_info_album_img, "field 'mListInfoAlbumImg'", ImageView.class);
        target.mListInfoAlbumTitleText = (TextView) Utils.findRequiredViewAsType(source, R.id.list_info_album_title_text, "field 'mListInfoAlbumTitleText'", TextView.class);
        target.mListInfoAlbumInfoText = (TextView) Utils.findRequiredViewAsType(source, R.id.list_info_album_info_text, "field 'mListInfoAlbumInfoText'", TextView.class);
        target.mAlbumPlayState = (TextView)Utils.findRequiredViewAsType(source, R.id.list_play_all_text, "field 'mAlbumPlayState'", TextView.class);
        // The description names both the field and the method, so an error about a missing view
        // points at both uses.
        View orderImg = Utils.findRequiredView(source, R.id.list_info_order_img, "field 'mProgramOrderImg' and method 'onViewClicked'");
        target.mProgramOrderImg = (ImageView) Utils.castView(orderImg, R.id.list_info_order_img, "field 'mProgramOrderImg'", ImageView.class);
        this.orderImgView = orderImg;
        // All six listeners call the same onViewClicked(View), so the activity must tell them
        // apart by the view's id. The debouncing listener suppresses rapid repeat taps.
        orderImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View playAll = Utils.findRequiredView(source, R.id.lay_play_all, "field 'mProgramPlayAll' and method 'onViewClicked'");
        target.mProgramPlayAll = (LinearLayout) Utils.castView(playAll, R.id.lay_play_all, "field 'mProgramPlayAll'", LinearLayout.class);
        this.playAllView = playAll;
        playAll.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mProgramPlayState = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_play_state, "field 'mProgramPlayState'", ImageView.class);
        View subscribe = Utils.findRequiredView(source, R.id.list_info_subscribe, "field 'mProgramSubscribe' and method 'onViewClicked'");
        target.mProgramSubscribe = (TextView) Utils.castView(subscribe, R.id.list_info_subscribe, "field 'mProgramSubscribe'", TextView.class);
        this.subscribeView = subscribe;
        subscribe.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lay_empty is only stored, not made clickable. Taps in the empty state are handled by the
        // separate empty_layout view bound next.
        target.lay_empty = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'lay_empty'", RelativeLayout.class);
        View emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "method 'onViewClicked'");
        this.emptyLayoutView = emptyLayout;
        emptyLayout.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View forwardPlay = Utils.findRequiredView(source, R.id.tv_forward_play, "method 'onViewClicked'");
        this.forwardPlayView = forwardPlay;
        forwardPlay.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View reversePlayback = Utils.findRequiredView(source, R.id.tv_reverse_playback, "method 'onViewClicked'");
        this.reversePlaybackView = reversePlayback;
        reversePlayback.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        SplideProgramListFloatActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so the binding no longer holds the activity.
            this.target = null;
            target.mSplideMusicListRecycler = null;
            target.mListInfoAlbumImg = null;
            target.mListInfoAlbumTitleText = null;
            target.mListInfoAlbumInfoText = null;
            target.mAlbumPlayState = null;
            target.mProgramOrderImg = null;
            target.mProgramPlayAll = null;
            target.mProgramPlayState = null;
            target.mProgramSubscribe = null;
            target.lay_empty = null;
            // Listeners are removed through the stored views, not through the activity's fields,
            // because three of the clickable views were never assigned to the activity.
            this.orderImgView.setOnClickListener(null);
            this.orderImgView = null;
            this.playAllView.setOnClickListener(null);
            this.playAllView = null;
            this.subscribeView.setOnClickListener(null);
            this.subscribeView = null;
            this.emptyLayoutView.setOnClickListener(null);
            this.emptyLayoutView = null;
            this.forwardPlayView.setOnClickListener(null);
            this.forwardPlayView = null;
            this.reversePlaybackView.setOnClickListener(null);
            this.reversePlaybackView = null;
        }
    }
}
