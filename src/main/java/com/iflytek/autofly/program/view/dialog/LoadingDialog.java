/*
 * Lazily created loading dialog, built on the application context and shared by every caller of
 * getInstance. Its content is the loading layout, sized to the display width minus
 * NaviDockWidthPixels and matching the parent height.
 */
package com.iflytek.autofly.program.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.xutils.app.ApplicationContextUtil;

public class LoadingDialog extends Dialog {

    public static final int NaviDockWidthPixels = 141;

    /**
     * Assigned only on the first getInstance call and never cleared, so later calls return the
     * same dialog.
     */
    private static LoadingDialog instance;

    private LoadingDialog(Context context) {
        super(context, R.style.Load_dialog);
        initView(context);
    }

    public static LoadingDialog getInstance(){
        if (instance!=null){
            return instance;
        }
        Context context = ApplicationContextUtil.getApplicationContext();
        instance = new LoadingDialog(context);
        return instance;
    }

    private void initView(Context context) {
        View rootView = View.inflate(context,R.layout.dialog_loading,null);
        DisplayMetrics von = context.getResources().getDisplayMetrics();
        // On a 1920-pixel-wide display the content is 1920 - 141 = 1779 pixels wide.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(von.widthPixels -NaviDockWidthPixels,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(rootView, params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
