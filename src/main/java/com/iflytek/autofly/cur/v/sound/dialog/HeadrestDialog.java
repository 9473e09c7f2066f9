/*
 * A popup for the headrest speaker settings shows three choices: a mode (headrest, assist, off),
 * one level slider, and navigation and Bluetooth-phone source switches. The constructor keeps the
 * given HeadInfo and fetches the sound view model. onViewCreated then finds the views, attaches
 * listeners and calls showData to apply the stored state. Each user change writes into the same
 * HeadInfo object and passes that object to SoundViewModel. setViewState enables or dims the
 * slider and switch rows to match the chosen mode.
 */
package com.iflytek.autofly.cur.v.sound.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.iflytek.autofly.cur.m.business.sound.SoundEffectInfo;
import com.iflytek.autofly.cur.v.sound.dialog.view.DecorWndView;
import com.iflytek.autofly.cur.v.sound.dialog.view.DialogWnd;
import com.iflytek.autofly.cur.v.sound.dialog.view.SoundSeekBar;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.sound.SoundViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ViewUtil;
import com.beltenor.serversdk.config.ConfigManager;

public class HeadrestDialog extends DialogWnd {

    private String TAG ="HeadrestDialog" ;
    private DecorWndView mDecorWndView;
    /**
     * 左前seekbar
     */
    private SoundSeekBar mLeftRigntSeekBar;
    /**
     * 导航声源开关
     */
    private Switch mNaviSourceSwitch;
    /**
     * 蓝牙声源开关
     */
    private Switch mBlueSourceSwitch;
    /**
     * 头枕模式文本状态
     */
    private TextView mTipTv;
    /**
     * 头枕选项组
     */
    private RadioGroup mHeadrest_Rg;
    /**
     * 头枕
     */
    private RadioButton mHeadrest_Rb;
    /**
     * 头枕辅助
     */
    private RadioButton mHeadrest_Assist_Rb;
    /**
     * 头枕关闭
     */
    private RadioButton mHeadrest_Close_Rb;

    private ImageView mCarHeadIv;

    private ImageView mCloseIv;
    /**
     * 调节产生依赖的view
     */
    private TextView mAdjustDesTv;
    /**
     * 声源产生依赖的view
     */
    private TextView mSourceDesTv;
    /**
     * 导航声源Tv
     */
    private TextView mNaviSourceTv;
    /**
     * 蓝牙声源Tv
     */
    private TextView mBlueSourceTv;
    private Context mContext;

    private SoundViewModel mSoundViewModel;

    /**
     * 头枕实体
     */
    private SoundEffectInfo.HeadInfo mHeadInfo;

    private LinearLayout mNaviLayout;
    private View mViewY;

    /**
     * headInfo may be null, in which case initData swaps in a default HeadInfo so the listeners
     * never touch a null object. The views do not exist yet here; they are found only in
     * onViewCreated.
     */
    public HeadrestDialog(Context context, SoundEffectInfo.HeadInfo headInfo) {
        super(context);
        mContext = context;
        mHeadInfo = headInfo;
        initData();
    }

    /**
     * Tests bit 7 of byte index 4 of the car config. For data 0x80 (byte -128), >>> 7 works on the
     * sign-extended int, giving 0x1FFFFFF, and & 0x01 leaves 1, so the result is true. Any
     * exception, such as a null or short config array, leaves the default true.
     */
    private boolean hasMap(){
        ConfigManager manager = ConfigManager.getInstance(mContext);
        //车辆配置第5字节的最高位，读取失败时视为有地图
        boolean hasMap = true;
        try {
            byte data = manager.getCarConfig()[4];
            hasMap =  (((data>>> 7)&0x01)) == 0X01;
        }catch (Exception e){

        }
        return hasMap;
    }

    private void initData() {
        mSoundViewModel = MainViewModel.getInstance().getSoundViewModel();
        if (null == mHeadInfo){
            mHeadInfo = new SoundEffectInfo.HeadInfo();
        }
    }

    /**
     * isYesClick enables the slider and picks white or dim white_1A for the adjust title. Type 1
     * then forces the source titles dim and both switches disabled. So mode 1 gives an active
     * slider with locked switches, mode 2 (true) enables everything, and mode 3 (false) disables
     * everything.
     */
    private void setViewState(boolean isYesClick, int type) {
        ColorStateList listNo = null;
        if (!isYesClick){
            listNo = ColorStateList.valueOf(mContext.getResources().getColor(R.color.white_1A));
        }else {
            listNo = ColorStateList.valueOf(mContext.getResources().getColor(R.color.white));
        }
        mLeftRigntSeekBar.setViewEnable(isYesClick);
        mAdjustDesTv.setTextColor(listNo);

        if (type == 1){
            isYesClick = false;
            listNo = ColorStateList.valueOf(mContext.getResources().getColor(R.color.white_1A));
        }
        mSourceDesTv.setTextColor(listNo);
        mNaviSourceTv.setTextColor(listNo);
        mBlueSourceTv.setTextColor(listNo);
        mNaviSourceSwitch.setEnabled(isYesClick);
        mBlueSourceSwitch.setEnabled(isYesClick);
    }

    /**
     * Switch values use 2 for on and 1 for off, matching switchChangeListener.
     */
    private void showData() {
        //声源---导航
        mNaviSourceSwitch.setChecked(mHeadInfo.mHeadNavigationIsOpen == 2);
        //声源---蓝牙电话
        mBlueSourceSwitch.setChecked(mHeadInfo.mHeadBluetoothIsOpen == 2);

        //主驾进度条
        mLeftRigntSeekBar.getmCommonSeekBar().setProgress(mHeadInfo.mHeadAllProgress - 1);

        //头枕类型
        if (mHeadInfo.mHeadType == 1){
            // Checking a radio button fires changeListener when the checked button changes,
            // because the listener is attached earlier in onViewCreated. That listener also sets
            // the tip text and sends the mode to SoundViewModel.
            mHeadrest_Rb.setChecked(true);
            mLeftRigntSeekBar.setViewEnable(true);
            mCarHeadIv.setImageResource(R.drawable.skin_iflytek_mediagroup_head_foreground);
            setViewState(true,1);
        }else if (mHeadInfo.mHeadType == 2){
            mHeadrest_Assist_Rb.setChecked(true);
            mLeftRigntSeekBar.setViewEnable(true);
            mCarHeadIv.setImageResource(R.drawable.skin_iflytek_mediagroup_head_all_foreground);
        }else if (mHeadInfo.mHeadType == 3){
            mHeadrest_Close_Rb.setChecked(true);
            mLeftRigntSeekBar.setViewEnable(false);
            mCarHeadIv.setImageResource(R.drawable.skin_iflytek_mediagroup_head_close_foreground);
        }
    }

    /**
     * 加载layout
     */
    @Override
    protected View onCreateView(Context context, LayoutInflater layoutInflater) {
        // Inflating with a root attaches the layout to the new DecorWndView and returns that root,
        // so the root becomes the dialog's view.
        int layoutId = R.layout.secend_sound_headrest_fragment;
        ViewGroup decorWndView = new DecorWndView(context);
        return layoutInflater.inflate(layoutId, decorWndView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        //头枕模式选择
        mHeadrest_Rg = view.findViewById(R.id.mode_switch_rg);
        mHeadrest_Rg.setOnCheckedChangeListener(changeListener);
        //头枕
        mHeadrest_Rb = view.findViewById(R.id.headrest_rb);
        //头枕辅助
        mHeadrest_Assist_Rb = view.findViewById(R.id.headrest_assist_rb);
        //头枕-关闭
        mHeadrest_Close_Rb = view.findViewById(R.id.headrest_close_rb);

        mLeftRigntSeekBar = view.findViewById(R.id.headrest_seek_bar);
        mNaviLayout = view.findViewById(R.id.layout_bluetooth);
        mViewY = view.findViewById(R.id.y_view);
        //无地图车型隐藏
        if(!hasMap()){
            mNaviLayout.setVisibility(View.GONE);
            mViewY.setVisibility(View.GONE);
        }

        //声源---调节title
        mAdjustDesTv = view.findViewById(R.id.adjust_des_tv);
        //声源---声源title
        mSourceDesTv = view.findViewById(R.id.source_des_tv);
        //声源---导航
        mNaviSourceTv = view.findViewById(R.id.navi_source_tv);
        //声源---蓝牙电话
        mBlueSourceTv = view.findViewById(R.id.blue_source_tv);
        //声源---导航---switch
        mNaviSourceSwitch = view.findViewById(R.id.navi_source_switch);
        // Both switches share one listener, which branches on the button id.
        mNaviSourceSwitch.setOnCheckedChangeListener(switchChangeListener);
        //声源---蓝牙电话---switch
        mBlueSourceSwitch = view.findViewById(R.id.blue_source_switch);
        mBlueSourceSwitch.setOnCheckedChangeListener(switchChangeListener);

        mTipTv = view.findViewById(R.id.sound_headrest_tips_tv);
        //汽车头
        mCarHeadIv = view.findViewById(R.id.car_head_img);

        //关闭
        mCloseIv = view.findViewById(R.id.close_iv);

        // The callback fires only when the touch ends, so dragging sends a single update.
        mLeftRigntSeekBar.setSeekBarCall(call);
        //进度条文本状态
        mLeftRigntSeekBar.setCommonProgressTvState(false);

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        //点击任意处可关闭
        mDecorWndView = view.findViewById(R.id.decor_wnd_view);
        // A tap on this wrapper view also closes the dialog, the same as the close icon.
        mDecorWndView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        // This must run after every field above is assigned, since showData and the listeners it
        // triggers use them all.
        showData();

    }

/********************************************************* 监听 **************************************************/

    /**
     * seekBar监听
     */
    SoundSeekBar.OnSeekBarChangeCall call = new SoundSeekBar.OnSeekBarChangeCall() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar, int type) {
            // Converts back to one-based, so progress 0 is stored as 1. The whole HeadInfo is
            // sent, not just the level.
            mHeadInfo.mHeadAllProgress = seekBar.getProgress() + 1;
            mSoundViewModel.setHeadDriverProgress(mHeadInfo);
        }
    };

    /**
     * 头枕RadioGroup监听
     */
    RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            // Each branch first checks isChecked, so only a button that has just become checked
            // updates state. The final else covers headrest_rb and any other id.
            if (checkId == R.id.headrest_close_rb) {
                //头枕类型关闭
                if (mHeadrest_Close_Rb.isChecked()) {
                    mTipTv.setText(R.string.head_tip_3);
                    mHeadInfo.mHeadType = 3;
                    // Passing false dims and disables the slider, titles and both switches.
                    setViewState(false, 3);
                    mSoundViewModel.setHeadModelHeadrest(mHeadInfo, 3);
                    Log.i(TAG,"change：头枕关闭");
                    mCarHeadIv.setImageResource(R.drawable.skin_iflytek_mediagroup_head_close_foreground);
                }
            } else if (checkId == R.id.headrest_assist_rb) {
                //头枕类型辅助
                if (mHeadrest_Assist_Rb.isChecked()){
                    mTipTv.setText(R.string.head_tip_2);
                    mHeadInfo.mHeadType = 2;
                    setViewState(true, 2);
                    mSoundViewModel.setHeadModelHeadrest(mHeadInfo, 2);
                    Log.i(TAG,"change：头枕辅助");
                    mCarHeadIv.setImageResource(R.drawable.skin_iflytek_mediagroup_head_all_foreground);
                }
            } else {
                //头枕类型头枕
                if (mHeadrest_Rb.isChecked()) {
                    mTipTv.setText(R.string.head_tip_1);
                    mHeadInfo.mHeadType = 1;
                    // Headrest mode resends the slider level before the mode change, so the view
                    // model gets the current level with it.
                    mSoundViewModel.setHeadDriverProgress(mHeadInfo);
                    setViewState(true, 1);
                    mSoundViewModel.setHeadModelHeadrest(mHeadInfo, 1);
                    Log.i(TAG,"change：头枕模式");
                    mCarHeadIv.setImageResource(R.drawable.skin_iflytek_mediagroup_head_foreground);
                }
            }
        }
    };

    /**
     * 开关监听
     */
    CompoundButton.OnCheckedChangeListener switchChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            int id = button.getId();
            if (id == R.id.navi_source_switch) {
                //声源---导航switch
                if (ViewUtil.playMusicClick(mNaviSourceSwitch)){
                    // A checked switch becomes 2 and an unchecked one 1, the same code showData
                    // reads back.
                    mHeadInfo.mHeadNavigationIsOpen = checked ? 2 : 1;
                    mSoundViewModel.setHeadNaViSource(mHeadInfo);
                }

            } else if (id == R.id.blue_source_switch) {
                //声源---蓝牙switch
                if (ViewUtil.playMusicClick(mBlueSourceSwitch)){
                    // Same as the navigation switch but for the Bluetooth phone source, sent
                    // through its own view model call.
                    mHeadInfo.mHeadBluetoothIsOpen = checked ? 2 : 1;
                    mSoundViewModel.setHeadBluetoothSource(mHeadInfo);
                }
            }
        }
    };
}
