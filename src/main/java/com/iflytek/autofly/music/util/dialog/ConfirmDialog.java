/*
 * Builds a confirm and cancel dialog from a layout, with the title and both button labels passed
 * in. Both buttons share one click handler, which dismisses the dialog and then tells the optional
 * listener which button was pressed.
 */
package com.iflytek.autofly.music.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.autofly.mediagroup.R;

/**
 * 确认对话框：标题、确定和取消按钮。两个按钮都会关闭对话框，再回调监听。
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional listener. When it is null, either button only dismisses the dialog.
     */
    private OnClickListener mClickListener;

    public ConfirmDialog(Activity activity, String title, String confirm, String cancel) {
        super(activity, R.style.common_diallog_style);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        setContentView(rootView);
        ((TextView) rootView.findViewById(R.id.title)).setText(title);
        Button confirmBtn = rootView.findViewById(R.id.confirm);
        confirmBtn.setText(confirm);
        confirmBtn.setOnClickListener(this);
        Button cancelBtn = rootView.findViewById(R.id.cancel);
        cancelBtn.setText(cancel);
        cancelBtn.setOnClickListener(this);
    }

    public void setClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so the listener always sees it already
        // closed.
        dismiss();
        if (mClickListener == null) {
            return;
        }
        // Any view other than the confirm button counts as cancel. The confirm callback always
        // gets a null object.
        if (v.getId() == R.id.confirm) {
            mClickListener.onConfim(this, null);
        } else {
            mClickListener.onCancel(this);
        }
    }

    public interface OnClickListener {
        void onCancel(Dialog dialog);

        void onConfim(Dialog dialog, Object obj);
    }
}
