/*
 * Shows short toast messages through one shared inflated layout whose TextView is reused for every
 * toast. Each request posts a Runnable through Dispatch.I.postOnUiThread that sets the text,
 * cancels the previous toast and builds a fresh Toast around the same view. Public overloads
 * resolve resource ids and pick a gravity, then feed one of two private showToast variants; only
 * the bottom-centred variant honours the activation flag set by activationChange.
 */
package com.iflytek.autofly.util;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.R;

public class ToastUtil {

    /**
     * Created eagerly when the class loads, so MainApplication.getAppContext must already return a
     * usable context at that point for the constructor's inflate to work.
     */
    public static final ToastUtil instance = new ToastUtil();

    public static ToastUtil getInstance() {
        return instance;
    }

    Toast toast;
    Context context;
    TextView toast_text;
    View view;
    /**
     * When false, the bottom-centred showToast path cancels any current toast and shows nothing;
     * the gravity path ignores it.
     */
    boolean isActivation;

    private ToastUtil() {

        context = MainApplication.getAppContext();
        isActivation = true;
        view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        toast_text = view.findViewById(R.id.toast_text);
    }

    private void showToast(final CharSequence text, final int _gravity) {

        Dispatch.I.postOnUiThread(new Runnable() {
            final CharSequence mText = text;
            final int mGravity = _gravity;

            @Override
            public void run() {
                // Max lines is always forced to 5 here; the TextView is shared, so the value
                // persists into later toasts.
                toast_text.setText(mText);
                toast_text.setMaxLines(5);
                // Cancelling first keeps only the newest message visible instead of queueing
                // toasts.
                if (toast != null) {
                    toast.cancel();
                }

                toast = new Toast(context);
                toast.setView(view);
                toast.setGravity(mGravity, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private void showToast(final CharSequence text, final boolean isMoreLine) {
        Dispatch.I.postOnUiThread(new Runnable() {
            final CharSequence mText = text;
            final boolean mIsMoreLine = isMoreLine;

            @Override
            public void run() {
                try {
                    toast_text.setText(mText);
                    // A false flag leaves whatever max-lines an earlier call put on the shared
                    // TextView.
                    if (mIsMoreLine) {
                        toast_text.setMaxLines(5);
                    }
                    if (toast != null) {
                        toast.cancel();
                    }
                    // The check comes after the cancel, so while deactivated a new request still
                    // hides the previous toast.
                    if (!isActivation)
                        return;
                    toast = new Toast(context);
                    toast.setView(view);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                    Log.i("test_toast", "text: " + text);
                } catch (Exception e) {
                }
            }
        });
    }

    public void activationChange(boolean activation) {
        if (this.isActivation != activation) {
            this.isActivation = activation;
        }
    }

    public void forceCancel() {
        if (toast != null)
            toast.cancel();
    }

    public void showGravityText(CharSequence text , int gravity) {
        showToast(text, gravity);
    }

    public void showGravityText(int textId , int gravity) {
        showToast(MainApplication.getAppContext().getString(textId), gravity);
    }

    public void showGravityText(String text , int gravity) {
        showToast(text, gravity);
    }

    public void showSkipText(int text) {
        showGravityText(text, Gravity.BOTTOM | Gravity.CENTER);
    }

    public void showSkipText(CharSequence text) {
        showGravityText(text, Gravity.BOTTOM | Gravity.CENTER);
    }

    public void showText(int text) {
        showText(MainApplication.getAppContext().getString(text));
    }

    public void showText(CharSequence text) {
        CharSequence textCur = text;

        // Text containing either of two fixed phrases is replaced, the first by the cur_no_data
        // resource and the second by a fixed message; the second check runs on the already
        // replaced text.
        if (text.toString().contains("信源查询结果为空")) {
            textCur = context.getString(R.string.cur_no_data);
        }

        if (textCur.toString().contains("系统发生未知错误")) {
            textCur = "系统出错啦，稍后再试";
        }

        showToast(textCur, false);
    }

    public void showText(CharSequence text, boolean isMoreLine) {
        showToast(text, isMoreLine);
    }
}
