/*
 * A ViewPager that consumes rightward drags. When the network is down, it also consumes leftward
 * drags and reports them to a listener. Only dispatchTouchEvent changes behaviour, and the
 * listener is optional.
 */
package com.iflytek.autofly.cur.v.media.ai_adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.autofly.cur.utils.NetWorkUtils;

public class LeftViewPage extends ViewPager {
    private float downX;
    private ActionMoveListener listener;

    public LeftViewPage(@NonNull Context context) {
        super(context);
    }

    public LeftViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Trace: down at 300. A move to 280 gives delta -20, downX becomes 280, and the move
        // passes on if online. A move to 290 then gives +10 and is consumed, with downX staying at
        // 280.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = ev.getX();
                float deltaX=nowX-downX;

                if(deltaX>0){//从左边到右边 超出部分也要进行拦截 否则downX一直是持续变化的状态 会出现左滑超出屏幕 进行右滑距离短导致右滑逻辑被执行
                    return true;
                }
                downX = ev.getX();
                // Checked on every leftward move, so the listener fires once per move event while
                // offline.
                if(!NetWorkUtils.isNetworkConnected()){
                    if(listener!=null){
                        listener.actionMoveNoNet();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置ViewPage滑动监听
     */
    public void setActionMoveListener(ActionMoveListener listener){
        // Replaces any earlier listener. With null, the offline callback is skipped but leftward
        // moves are still swallowed while offline.
        this.listener=listener;
    }

    public interface ActionMoveListener{
        void actionMoveNoNet();
    }
}
