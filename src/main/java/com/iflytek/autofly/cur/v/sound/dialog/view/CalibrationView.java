/*
 * A draggable calibration marker inside a fixed area from 0 to 364 horizontally and 0 to 308
 * vertically. A touch that lands inside the area jumps the marker to the finger, and each move
 * shifts the marker by the finger's change since the last event, clamped to the area. Lifting the
 * finger reports the marker's final position to the listener. Every placement goes through setXY,
 * which positions the marker, two guide lines and a coordinate label together.
 */
package com.iflytek.autofly.cur.v.sound.dialog.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.autofly.mediagroup.R;

/**
 * @desc    校准界面自定义view
 */
public class CalibrationView extends FrameLayout {

    private final String Tag = "CalibrationView";
    public static final int ZERO = 0;
    /**
     * Bounds for the marker's top-left corner; MAX_Y is a float, so int comparisons against it are
     * promoted to float.
     */
    public static final int MAX_X = 364;
    public static final float MAX_Y = 308;
    /**
     * Gates all touch handling; when false, touches are still consumed but nothing moves.
     */
    private boolean isMove = true;
    /**
     * Finger position from the previous event, used to turn each move into a relative delta.
     */
    private int mCurrentX;
    private int mCurrentY;
    private Context mContext;
    private FrameLayout frameDotLayout, frameLineXLayout, frameLineYLayout;
    private ImageView mCalibrationImage, mLineX, mLineY;
    private TextView mXYTv;
    /**
     * Fixed positions the guide lines keep while the marker moves: the horizontal line's X and the
     * vertical line's Y.
     */
    private float mDashHorizontalX;
    private float mDashVerticalY;
    private OnMoveListener onMoveListener;


    public boolean isMove() {
        return isMove;
    }

    /**
     * Turns dragging on or off; the change applies from the next touch event.
     */
    public void setMove(boolean move) {
        isMove = move;
        if (isMove){

        }
    }

    /**
     * Only the attribute constructor inflates the layout, so the child view fields stay unset when
     * this one is used.
     */
    public CalibrationView(Context context) {
        super(context);

    }

    public CalibrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    private void onCreateView(Context context) {
        mContext = context;
        // Inflates into this frame, so the findViewById lookups below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.calibration_layout, this,true);
        frameDotLayout = findViewById(R.id.content_fl);
        mCalibrationImage = findViewById(R.id.calibration_image);
        mLineX = findViewById(R.id.line_x);
        mLineY = findViewById(R.id.line_y);
        mXYTv = findViewById(R.id.xy_tv);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isMove()){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mCurrentX = (int) event.getX();
                    mCurrentY = (int) event.getY();
                    // A down outside the area leaves the marker where it is; for example, a touch
                    // at (400, 100) fails the 364 limit and is ignored, but it still becomes the
                    // start point for later moves.
                    boolean isOut = mCurrentX < ZERO || mCurrentY < ZERO || mCurrentX > MAX_X || mCurrentY > MAX_Y;
                    if (!isOut){
                        setXY(mCurrentX,mCurrentY);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int mDX = (int) event.getX();
                    int mDY = (int) event.getY();
                    // Delta from the last event, added to the marker's current position; a marker
                    // at 360 moved 10 px right gives 370, which is clamped to 364.
                    int x = mDX - mCurrentX;
                    float mX = mCalibrationImage.getX()+x;
                    int y = mDY - mCurrentY;
                    float mY = mCalibrationImage.getY()+y;
                    if (mCalibrationImage.getX()+x<ZERO) {
                         mX = ZERO;
                    }
                    if (mCalibrationImage.getX() +x> MAX_X){
                        mX = MAX_X;
                    }

                    if (mCalibrationImage.getY()+y<ZERO){
                         mY = ZERO;
                    }
                    if (mCalibrationImage.getY() + y > MAX_Y){
                        mY = MAX_Y;
                    }
                    Log.d(Tag,"X:"+mDX+" y:"+mDY);
                    setMoveXY((int) mX, (int)mY);
                    // Stores the raw finger position, not the clamped one, so the next delta
                    // measures only the new movement.
                    mCurrentY = mDY;
                    mCurrentX = mDX;
                    // Read after setXY, so the label shows the marker's clamped position.
                    mXYTv.setText("("+mCalibrationImage.getX()+","+mCalibrationImage.getY()+")");
                    break;
                case MotionEvent.ACTION_UP:
                    if (onMoveListener!=null){
                        // Reports the marker's position cut to int, not the finger's.
                        onMoveListener.moveFinish((int) mCalibrationImage.getX(),(int) mCalibrationImage.getY());
                    }
                    break;
            }
        }
        // Consuming every event, even when dragging is off, keeps this view receiving the MOVE and
        // UP events of the gesture.
        return true;
    }

    public void setXY(int moveX,int moveY){
        Log.i("Sound","mLineY.X"+mLineY.getX()+" mLineX.Y:"+mLineX.getY());
        mCalibrationImage.setX(moveX);
        mCalibrationImage.setY(moveY);
        mLineX.setX(mDashHorizontalX);
        // Each guide line follows the marker along one axis only, shifted 9 px from its top-left
        // corner.
        mLineX.setY(moveY+9);
        mLineY.setX(moveX+9);
        mLineY.setY(mDashVerticalY);
        // Puts the label's bottom-right corner at the marker's top-left; before layout its size
        // reads as 0, so it sits on the marker.
        mXYTv.setX(moveX-mXYTv.getWidth());
        mXYTv.setY(moveY-mXYTv.getHeight());
        Log.i("Sound","mLineY.X"+mLineY.getX()+" mLineX.Y:"+mLineX.getY());
        Log.i("Sound","mCalibrationImage.X"+mCalibrationImage.getX()+" mCalibrationImage.Y:"+mCalibrationImage.getY());

    }

    public void setMoveXY(int moveX,int moveY){
        setXY(moveX, moveY);
    }

    public void setOnMoveListener(OnMoveListener listener){
        this.onMoveListener = listener;
    }

    /**
     * Called once per gesture, on finger lift, with the final marker position.
     */
    public interface OnMoveListener{
        void moveFinish(int moveX,int moveY);
    }
}
