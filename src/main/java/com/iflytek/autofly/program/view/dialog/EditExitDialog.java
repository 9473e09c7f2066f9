/*
 * Confirmation dialog asking whether to abandon editing, with confirm and cancel buttons. The
 * constructor inflates and sizes the layout, wires both buttons to onClick and disables cancelling
 * by an outside touch. Detaching the window dismisses the dialog if it is still showing.
 */
package com.iflytek.autofly.program.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.VersionUtil;

/**
 * 编辑结束退出
 */

public class EditExitDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "EditExitDialog";

    View rootView;
    private TextView title;

    private Button confirm, cancel;

    Context mContext;

    public EditExitDialog(Context context) {
        super(context, R.style.Load_dialog);
        this.mContext = context;
        initView(context);
        initData();
    }

    private void initData() {
        setCanceledOnTouchOutside(false);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        // The layout must be set before initView(View), which looks up the backdrop view through
        // the dialog's own findViewById.
        setContentView(rootView);
        //initView
        initView(rootView);
        DisplayMetrics von = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = null;
        // The content view is set again with an explicit size: the full display size, or 180
        // pixels narrower when VersionUtil.isFullScreen() is true.
        if (VersionUtil.isFullScreen()){
            params = new ViewGroup.LayoutParams(von.widthPixels-180, von.heightPixels);
        } else {
            params = new ViewGroup.LayoutParams(von.widthPixels, von.heightPixels);
        }
        setContentView(rootView, params);
    }

    private void initView(View rootView) {
        // The title id comes from the com.iflytek.changan R class, not from the module's own R.
        title = rootView.findViewById(com.iflytek.changan.R.id.title);
        title.setText("确定放弃编辑吗？");
        confirm = rootView.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel = rootView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        View bg = findViewById(R.id.view_black_bg);
        // Tints the backdrop semi-transparent black, with alpha 0x55, about one third opacity.
        bg.setBackgroundColor(Color.parseColor("#55000000"));
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses, confirm goes to exitEdit, and clicks from any other view do nothing.
        int id = v.getId();
        if (id != R.id.cancel) {
            if (id == R.id.confirm) {
                exitEdit();
            }
        } else {
            dismiss();
        }
    }

    /**
     * 退出编辑
     */
    private void exitEdit() {
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Dismisses if the window is detached while the dialog still reports itself as showing.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow()");
        if (isShowing()) {
            dismiss();
        }
    }
}
