/*
 * Shows a purchase prompt as a view added straight to the WindowManager, not as a Dialog. Callers
 * reach it through getInstance and call createAndShow with an album's cover and id; the window
 * parameters are built once and kept in static fields. The left button removes the prompt and
 * opens the ProgramPayWindowManager window with the same cover and albumId; the right button only
 * removes it.
 */
package com.iflytek.autofly.program.view.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.v.ProgramPayWindowManager;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

public class NoticeBuyWindow implements View.OnClickListener{
    private static final String TAG = "NoticeBuyWindow";
    /**
     * The instance, WindowManager and layout params are static, so every NoticeBuyWindow shares
     * one WindowManager and one set of params.
     */
    private static NoticeBuyWindow instance;
    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams mParams;
    private View mSelfView;
    private Context mContext;
    private Button btn_left;
    private Button btn_right;
    private String cover;
    private String albumId;


    /**
     * Lazy creation with double-checked locking on ProgramPayWindowManager.class. The constructor
     * is public, so other instances can still be made outside this method.
     */
    public static NoticeBuyWindow getInstance() {
        if (instance == null) {
            synchronized (ProgramPayWindowManager.class) {
                if (instance == null) {
                    instance = new NoticeBuyWindow();
                }
            }
        }
        return instance;
    }

    public NoticeBuyWindow() {
        // The view is inflated from ContextUtil.libContext, while the WindowManager comes from
        // MainApplication's context.
        mContext = ContextUtil.libContext;
        initView();
    }

    private void initView() {
        mSelfView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notice_buy, null);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(metrics.widthPixels,metrics.heightPixels);
        btn_left = mSelfView.findViewById(R.id.btn_left);
        btn_right = mSelfView.findViewById(R.id.btn_right);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    /**
     * Stores cover and albumId for the left button, then attaches the view, first removing it if
     * it is already attached so a repeat call re-shows it.
     */
    public void createAndShow(String cover, String albumId){
        this.cover = cover;
        this.albumId = albumId;
        // Params are built only on the first call and then reused: a 690 px wide, wrap-content
        // window placed 10 px from the top-start corner.
        if (mParams == null){
            Context appContext = MainApplication.getAppContext();
            mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            //默认的参数设置
            mParams = new WindowManager.LayoutParams(690,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            2024,
                            -2139095000, PixelFormat.TRANSLUCENT);
            mParams.gravity = Gravity.START | Gravity.TOP;
            mParams.x = 10;
            mParams.y = 10;
            // This assignment replaces the flags given to the constructor, so
            // FLAG_WATCH_OUTSIDE_TOUCH is the only flag that takes effect.
            mParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            mParams.softInputMode = 1;
        }
        try {
            if(mSelfView.getParent()!=null){
                mWindowManager.removeView(mSelfView);
            }
            mWindowManager.addView(mSelfView,mParams);
        }catch (Exception e){
            e.printStackTrace();
            if(mSelfView.getParent()!=null){
                mWindowManager.removeView(mSelfView);
            }
        }
    }

    /**
     * removeView throws when the view is not attached; catching it means destroy can be called
     * whether or not the prompt is showing.
     */
    public void destroy(){
        if (mWindowManager!=null){
            try{
                mWindowManager.removeView(mSelfView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                destroy();
                // The prompt is removed before the pay window opens, and the cover and albumId
                // from the last createAndShow are passed on.
                ProgramPayWindowManager.getInstance().createAndShow(cover,albumId);
                break;
            case R.id.btn_right:
                destroy();
                break;
        }
    }
}
