package com.iflytek.autofly.cur.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards each click, together with the builder, to Builder._lambda$build$0.
 */
public final class MusicLightDialogBuilderOnClickListener implements OnClickListener {
    private final MusicLightDialog.Builder builder;

    public MusicLightDialogBuilderOnClickListener(MusicLightDialog.Builder builder) {
        this.builder = builder;
    }

    public final void onClick(View it) {
        MusicLightDialog.Builder._lambda$build$0(builder, it);
    }
}
