/*
 * Asks the user to confirm unbinding the program account. Confirm asks ProgramAccountManager to
 * log out and then closes the dialog. Cancel, back or an outside touch only close it.
 */
package com.iflytek.autofly.program.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.util.VersionUtil;

/**
 * 账号解绑二次确认弹框
 */
public class LogoutDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "LogoutDialog";
    private View rootView;

    private TextView title;
    private Button confirm;
    private Button cancel;

    public LogoutDialog(Context context) {
        super(context,R.style.common_diallog_style);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm,null);
        // The title id is taken from a different package's R class than the other views in the
        // same layout.
        title = rootView.findViewById(com.iflytek.changan.R.id.title);
        title.setText("确定解除绑定吗？");
        confirm = rootView.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel = rootView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams;
        // Same sizing as the login dialog: on full-screen builds the width is 180 px smaller than
        // the display, and the height is always the full display height.
        if(VersionUtil.isFullScreen()){
            layoutParams = new ViewGroup.LayoutParams(metrics.widthPixels-180,metrics.heightPixels);
        }else{
            layoutParams = new ViewGroup.LayoutParams(metrics.widthPixels,metrics.heightPixels);
        }
        setContentView(rootView,layoutParams);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; any other id falls through and does nothing.
        switch (v.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                logout();
                break;
            default:
                break;
        }

    }

    private void logout() {
        // The logout request is issued before dismiss, so the dialog closes without waiting for
        // the result.
        ProgramAccountManager.getInstance(MediaApplication.getContext()).requestLogOut();
        dismiss();
    }
}
