package com.iflytek.autofly.cur.v.sound.dialog.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch to DialogWnd.handleDialogTouch for its dialog. The returned value decides
 * whether the event is consumed.
 */
public final class DialogWndTouchListener implements View.OnTouchListener{
    private final DialogWnd dialogWnd;

    public DialogWndTouchListener(DialogWnd dialogWnd) {
        this.dialogWnd = dialogWnd;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return DialogWnd.handleDialogTouch(this.dialogWnd, view, motionEvent);
    }
}
