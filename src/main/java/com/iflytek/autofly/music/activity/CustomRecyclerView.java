package com.iflytek.autofly.music.activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Extent and range are fixed, so the thumb always covers 600 of 1920 units of the track,
     * whatever the list length.
     */
    private final static int EXTENT = 600;//滚动条长度 --scroll bar length
    private final static int RANGE = 1920;//范围 --range
    private final static int SCROLLLIMIT = 5;//手指滑动距离很短时，认为没动  --Finger swipe distance,they treated as no move
    private int offset = 0;//实际偏移量   --offSet
    private int lastOffset=0;//上次返回的偏移量  --last reported offset
    boolean isDown = true;//默认向下

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //计算垂直滚动条长度 --compute vertical scroll extent
    @Override
    public int computeVerticalScrollExtent() {
        return EXTENT;
    }

    //计算垂直偏移量 --compute vertical scroll offset
    @Override
    public int computeVerticalScrollOffset() {
        //总的范围 --The total range
       int range=super.computeVerticalScrollRange();
        //range-extent为列表的最大滚动偏移量 --range-extent is the maximum scroll offset of the list
        int scope= range-super.computeVerticalScrollExtent();

        //总距离不可滚动 --the sum distance could not scroll
        if (scope == 0){
            // Nothing to scroll. Returning here also avoids dividing by a zero scope.
            return 0;
        }

        // Scales the real offset from 0..scope onto 0..RANGE-EXTENT. For example, range 3000 and extent
        // 1000 give scope 2000, so a real offset of 1000 becomes 1000*1320/2000 = 660.
        offset = (int) (super.computeVerticalScrollOffset() * 1.0f * (RANGE - EXTENT) / scope);

        // lastOffset only follows offset in the current direction, so the reported value never
        // steps back against it.
        if (isDown) {// 向下滑动 --scroll down
            // 向下滑动时偏移量只增不减 --while scrolling down the offset only grows
            if (lastOffset < offset) {
                lastOffset = (int) ((RANGE - EXTENT) * 1.0f * super.computeVerticalScrollOffset() / (scope));
            }
        } else {//向上滑动 --scroll up

            // 向上滑动时偏移量只减不增 --while scrolling up the offset only shrinks
            if (lastOffset > offset){
                lastOffset = (int) ((RANGE - EXTENT) * 1.0f * super.computeVerticalScrollOffset() / scope);
            }
        }
        offset=lastOffset;
        return offset;
    }

    //计算垂直总范围 --compute the sum of vertical range
    @Override
    public int computeVerticalScrollRange() {
        return RANGE;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Moves of SCROLLLIMIT (5) pixels or less leave isDown unchanged.
        if (oldt>t&&oldt-t>SCROLLLIMIT) {//向上滑动超过SCROLLLIMIT --move up is greater than SCROLLLIMIT
           isDown=false;
        } else if(oldt<t&&t-oldt>SCROLLLIMIT) {//向下滑动超过SCROLLLIMIT --move down is greater than SCROLLLIMIT
           isDown=true;
      }
    }
}
