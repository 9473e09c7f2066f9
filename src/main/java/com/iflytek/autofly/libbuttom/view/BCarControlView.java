/*
 * Custom RelativeLayout that shows a small climate panel: loop mode, left and right temperatures,
 * fan speed and an airflow-mode icon. While its window is visible, it registers a status listener
 * with the BCarAirManager singleton and asks for the air properties and the ignition state. The
 * listener callbacks store temperatures, fan speed and ignition in fields, then redraw the
 * widgets. Temperatures are shown only while the stored fan speed is 1 to 8. Clicking the panel
 * launches the air-controller app unless ignition was last reported as off.
 */
package com.iflytek.autofly.libbuttom.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.autofly.libbuttom.R;
import com.iflytek.autofly.libbuttom.utils.BCarAirManager;
import com.iflytek.autofly.libbuttom.utils.BConstants;
import com.iflytek.autofly.libbuttom.utils.BThreadUtil;

/**
 * 空调控制面板
 *
 */

public class BCarControlView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "CarControlView";
    private ImageView mLoopCar;
    private TextView mTemperatureCar;
    private TextView mTemperatureRightCar;
    private TextView mWindCar;
    private ImageView mWindModelCar;
    /**
     * These hold the last reported values. They start at 0, so both temperature sides show the
     * placeholder until a fan speed of 1 to 8 arrives.
     */
    float leftTemperature;
    float rightTemperature;
    int speed;
    /**
     * Written by updateIgnitionState and read by onClick and onAccStatusChanged. It starts false,
     * so clicks work before the first ignition report.
     */
    boolean  isAccOff =false;
    public BCarControlView(Context context) {
        this(context, null);
    }

    public BCarControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCarControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the returned view is this panel, and findViewById searches its
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.blayout_car_control, this, true);
        initView(view,context);
        this.setOnClickListener(this);
    }

    private void initView(View view ,Context context) {
        mTemperatureCar = view.findViewById(R.id.car_temperature);
        mLoopCar = view.findViewById(R.id.car_loop);
        mWindCar = view.findViewById(R.id.car_wind);
        mWindModelCar = view.findViewById(R.id.car_wind_model);
        mTemperatureRightCar = view.findViewById(R.id.car_temperature_right);
        // Read once, at construction. If the global setting is missing, it counts as 1, so the
        // right temperature shows. Any other value hides it with INVISIBLE, which keeps its space
        // in the layout.
        int isShow = Settings.Global.getInt(context.getContentResolver(), "MEDIA_SHOW", 1);
        mTemperatureRightCar.setVisibility(isShow==1?VISIBLE:INVISIBLE);
        Log.i("test_air", "initView:  isShow = " + isShow);
    }

    /**
     * 空调状态监听
     */
    BCarAirManager.onCarStatusChangeListener monCarStatusChangeListener = new BCarAirManager.onCarStatusChangeListener() {


        /**
         * 内外循环state
         */
        @Override
        public void updateCarLooper(int state) {
            Log.d(TAG, "updateCarLooper looper = " + state + "  -- " + Thread.currentThread().getName());
            // Only states 0 and 1 change the icon; any other state leaves the current one.
            if (state == 0) {
                mLoopCar.setImageResource(R.drawable.bselector_inner_loop);
            } else if (state == 1) {
                mLoopCar.setImageResource(R.drawable.bselector_out_loop);
            }
        }

        /**
         * 点火状态, 0~3 视为 acc off
         */
        @Override
        public void updateIgnitionState(int state) {
            // Ignition states 0 to 3 count as acc off. For example, state 2 disables the widgets
            // and state 4 enables them.
            if (state == 0 || state == 1 || state == 2|| state == 3){
                isAccOff = true;
            }else {
                isAccOff = false;
            }
            Log.d(TAG, "updateIgnitionState isAccOff " + isAccOff);
            onAccStatusChanged();
        }

        @Override
        public void updateTemperature(boolean isLeft, float temperature) {
            Log.d(TAG, "updateTemperature isInside = " + isLeft + " temperature = " + temperature);
            // Only one side's field changes, but both sides are redrawn, because each redraw also
            // checks the fan speed.
            if (isLeft) {
                leftTemperature = temperature;
            } else {
                rightTemperature = temperature;
            }
            setLeftTemperature();
            setRightTemperature();
        }

        @Override
        public void updateWind(int wind) {
            Log.d(TAG, "updateWind wind = " + wind);
            // Speed is stored first so that the redraws below use the new value. For example, wind
            // 0 or 9 shows OFF and turns both temperatures into the placeholder.
            speed=wind;
            if ((wind > 0 && wind < 9) || null == mWindCar) {
                if (null != mWindCar) {
                    mWindCar.setText(wind + "");
                }
            } else {
                mWindCar.setText("OFF");
            }
            setLeftTemperature();
            setRightTemperature();
        }

        @Override
        public void updateWindOrien(int orien) {
            Log.d(TAG, "updateWindOrien orien = " + orien);
            // Codes map many to one onto five icons: 4 and 10 defrost, 1 and 8 face, 3 face and
            // foot, 2 and 9 foot, 5 foot and defrost. Any other code keeps the current icon.
            if (orien == 4) {
                mWindModelCar.setImageResource(R.drawable.bselector_mode_defrost);
            } else if (orien == 10) { //AC_WIND_ORIEN_FRONT_SCREEN   前除霜
                mWindModelCar.setImageResource(R.drawable.bselector_mode_defrost);
            } else if (orien == 1) { //AC_WIND_ORIEN_FACE
                mWindModelCar.setImageResource(R.drawable.bselector_mode_face);
            } else if (orien == 8) { //AC_WIND_ORIEN_SITTER  中后排吹面
                mWindModelCar.setImageResource(R.drawable.bselector_mode_face);
            } else if (orien == 3) { //AC_WIND_ORIEN_FACE_FOOT
                mWindModelCar.setImageResource(R.drawable.bselector_mode_face_foot);
            } else if (orien == 2) { //AC_WIND_ORIEN_FOOT
                mWindModelCar.setImageResource(R.drawable.bselector_mode_foot);
            } else if (orien == 9) { //AC_WIND_ORIEN_SITTER_FOOT  中后排吹脚
                mWindModelCar.setImageResource(R.drawable.bselector_mode_foot);
            } else if (orien == 5) { //AC_WIND_ORIEN_FOOT_FORNT_SCREEN  除霜加脚
                mWindModelCar.setImageResource(R.drawable.bselector_mode_foot_defrost);
            }

        }

    };

    /**
     * acc off 时禁用控件
     */
    private void onAccStatusChanged() {
        if (isAccOff) {
            // The enable changes are handed to BThreadUtil.runOnUiThread as Runnables. The text
            // and icon updates in the listener are set directly, on whatever thread delivers the
            // callback.
            BThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTemperatureRightCar.setEnabled(false);
                    mTemperatureCar.setEnabled(false);
                    mLoopCar.setEnabled(false);
                    mWindModelCar.setEnabled(false);
                    mWindCar.setEnabled(false);
                }
            });
        } else {
            BThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTemperatureRightCar.setEnabled(true);
                    mTemperatureCar.setEnabled(true);
                    mLoopCar.setEnabled(true);
                    mWindModelCar.setEnabled(true);
                    mWindCar.setEnabled(true);
                }
            });
        }
    }

    /**
     * Left temperatures from 18 to 32 inclusive show as the float plus ℃, e.g. 24.5 shows as
     * 24.5℃. Below 18 shows LO and above 32 shows HI. NaN fails every comparison and falls to the
     * placeholder. With fan speed outside 1 to 8, both sides get the placeholder.
     */
    private void setLeftTemperature() {
        if (speed > 0 && speed < 9) {
            Log.d(TAG, "setLeftTemperature leftTemperature = " + leftTemperature);
            if (leftTemperature >= 18 && leftTemperature <= 32 && null != mTemperatureCar) {
                mTemperatureCar.setText(leftTemperature + "℃");
            } else if (leftTemperature < 18 && null != mTemperatureCar) {
                mTemperatureCar.setText("LO");
            } else if (leftTemperature > 32 && null != mTemperatureCar) {
                mTemperatureCar.setText("HI");
            } else {
                if (null != mTemperatureCar) {
                    mTemperatureCar.setText("\u2014"+ " "+"\u2014");
                }
            }
        } else {
            mTemperatureCar.setText("\u2014"+ " "+"\u2014");
            mTemperatureRightCar.setText("\u2014"+ " "+"\u2014");
        }

    }

    /**
     * Mirrors setLeftTemperature for the right side, with the same 18 to 32 range and the same
     * speed gate.
     */
    private void setRightTemperature() {
        if (speed > 0 && speed < 9) {
            Log.d(TAG, "setRightTemperature rightTemperature = " + rightTemperature);
            if (rightTemperature >= 18 && rightTemperature <= 32 && null != mTemperatureRightCar) {
                mTemperatureRightCar.setText(rightTemperature + "℃");
            } else if (rightTemperature < 18 && null != mTemperatureRightCar) {
                mTemperatureRightCar.setText("LO");
            } else if (rightTemperature > 32 && null != mTemperatureRightCar) {
                mTemperatureRightCar.setText("HI");
            } else {
                if (null != mTemperatureRightCar) {
                    mTemperatureRightCar.setText("\u2014"+ " "+"\u2014");
                }
            }
        } else {
            mTemperatureCar.setText("\u2014"+ " "+"\u2014");
            mTemperatureRightCar.setText("\u2014"+ " "+"\u2014");
        }
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        // Clicks do nothing while ignition is reported off.
        if (isAccOff) {
            return;
        }

        // BConstants.CLASS_NAME_AIRCONTROLLER is passed as the package name to look up a launch
        // intent.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(BConstants.CLASS_NAME_AIRCONTROLLER);
        // 空调应用未安装时不跳转
        if (intent == null) {
            return;
        }
        getContext().startActivity(intent);

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Registration follows window visibility, so the listener is attached only while the panel
        // is shown. The two get calls come after registering, so the listener is already in place
        // when they run.
        if (visibility == VISIBLE) {
            BCarAirManager.getInstance().registerNetChangeListener(monCarStatusChangeListener );
            BCarAirManager.getInstance().getAirProperty();
            BCarAirManager.getInstance().getIgnitionState();
        } else if (visibility == INVISIBLE || visibility==GONE) {
            BCarAirManager.getInstance().removeNetChangeListener(monCarStatusChangeListener );
        }
    }
}
