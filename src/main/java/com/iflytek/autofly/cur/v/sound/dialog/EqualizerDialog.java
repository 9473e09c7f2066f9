/*
 * Dialog for choosing one of seven sound types with radio buttons and setting high, middle and low
 * levels with three seek bars. The constructor takes a shared SoundEffectInfo and makes sure its
 * SoundInfo exists. onViewCreated binds the views, subscribes to the view model so bars and
 * buttons follow each posted SoundEffectInfo, and registers a SoundManager callback. That callback
 * writes hardware level changes into the shared SoundInfo and posts it back, and
 * onDetachedFromWindow unregisters it. User clicks and seek bar moves go to the view model's
 * setters, and type 7 is handled as the custom type with its own saved levels.
 */
package com.iflytek.autofly.cur.v.sound.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.cur.m.business.sound.SoundEffectInfo;
import com.iflytek.autofly.cur.v.sound.SoundManager;
import com.iflytek.autofly.cur.v.sound.adapter.SoundEqualizerListAdapter;
import com.iflytek.autofly.cur.v.sound.dialog.view.DecorWndView;
import com.iflytek.autofly.cur.v.sound.dialog.view.DialogWnd;
import com.iflytek.autofly.cur.v.sound.dialog.view.SoundEqSeekBar;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.sound.SoundViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

/**
 * 声音-均衡器设置弹窗
 */
public class EqualizerDialog extends DialogWnd implements View.OnClickListener{

    private Context mContext;

    private SoundEqSeekBar mLowSeekBar;
    private SoundEqSeekBar mMiddleSeekBar;
    private SoundEqSeekBar mHighSeekBar;

    private TextView mHighDesTv;
    private TextView mLowDesTv;
    private TextView mMiddleDesTv;

    /**
     * Button index i stands for sound type i + 1, so the seven ids cover types 1 to 7.
     */
    private int[] mCustomRadioButtonId = {R.id.item_rb1, R.id.item_rb2, R.id.item_rb3, R.id.item_rb4, R.id.item_rb5, R.id.item_rb6, R.id.item_rb7};
    private RadioButton[] mCustomRadioButtons = new RadioButton[mCustomRadioButtonId.length];
    private int[] mRadioGroupId = {R.id.item_rg1, R.id.item_rg2, R.id.item_rg3, R.id.item_rg4};
    /**
     * The buttons are spread over these four groups, and a RadioGroup keeps a single choice only
     * within itself, so every group is cleared before a button is checked.
     */
    private RadioGroup[] mRadioGroup = new RadioGroup[mRadioGroupId.length];

    /**
     * After the constructor this is the same object as mSoundEffectInfo.mSoundInfo, so writes
     * through either field are seen by both.
     */
    private SoundEffectInfo.SoundInfo mSoundInfo;

    private String[] soundTypeArray;

    private SoundEffectInfo mSoundEffectInfo;


    private String TAG = "EqualizerDialog";



    public EqualizerDialog(Context context,SoundEffectInfo soundEffectInfo){
        super(context);
        this.mContext = context;

        this.mSoundEffectInfo = soundEffectInfo;

        // This must come before initData, which tests it for null.
        mSoundInfo = mSoundEffectInfo.mSoundInfo;

        initData();

        // The callback and the click handlers use this field only when they run, after
        // construction, so assigning it last is enough.
        mSoundViewModel = MainViewModel.getInstance().getSoundViewModel();

    }

    private void initData() {
        soundTypeArray = mContext.getResources().getStringArray(R.array.sound_type_array);

        // A missing SoundInfo is created and stored back into the shared SoundEffectInfo so later
        // writes and posts reach the same object.
        if (mSoundInfo == null){
            mSoundInfo = new SoundEffectInfo.SoundInfo();
            mSoundEffectInfo.mSoundInfo = mSoundInfo;
        }
    }

    private SoundViewModel mSoundViewModel;

    private SoundManager.SoundCallback mSoundCallback = new SoundManager.SoundCallback() {

        @Override
        public void onEqBandFreqChanged(int index, float value) {

        }

        @Override
        public void soundChanged(int propertyId, int areaId, int value) {
            // Changes are ignored unless the head speaker is enabled and the property is the
            // output effect set the manager currently reports.
            if (!mSoundViewModel.getHeadSpeakerEnable()){
                return;
            }
            if (mSoundViewModel.getSoundManager().getOutEffectSet() != propertyId) {
                return;
            }

            LogUtil.I(TAG, "propertyId:" + propertyId + " areaId:" + areaId + " value:" + value);

            // Incoming values are one higher than bar progress: value 5 becomes progress 4.
            int progress = value - 1;
            // Area 2 maps to the high (up) level, 3 to middle and 4 to low (end); type 7 writes
            // the custom fields, and any other type writes the preset fields.
            if (mSoundInfo.mSoundType != 7){
                switch (areaId){
                    case 2:
                        mSoundEffectInfo.mSoundInfo.mUpProgress = progress;
                        break;
                    case 3:
                        mSoundEffectInfo.mSoundInfo.mMiddleProgress = progress;
                        break;
                    case 4:
                        mSoundEffectInfo.mSoundInfo.mEndProgress = progress;

                        break;
                }
            }else{
                if (mSoundInfo.mSoundType == 7){
                    switch (areaId){
                        case 2:
                            mSoundEffectInfo.mSoundInfo.mCustomUpProgress = progress;
                            break;
                        case 3:
                            mSoundEffectInfo.mSoundInfo.mCustomMiddleProgress = progress;
                            break;
                        case 4:
                            mSoundEffectInfo.mSoundInfo.mCustomEndProgress = progress;
                            break;
                    }
                }
            }

            // The SoundInfo is posted even when areaId matched no case, so the observer always
            // redraws.
            mSoundViewModel.postValue(mSoundEffectInfo);
        }

    };

    /**
     * Parameters run high, middle, low, matching the up, middle and end fields.
     */
    private void setBarProgress(int highProgress, int middleProgress, int lowProgress){
        mHighSeekBar.setProgress(highProgress);
        mMiddleSeekBar.setProgress(middleProgress);
        mLowSeekBar.setProgress(lowProgress);
    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflater) {
        DecorWndView rootView = new DecorWndView(context);
        // Inflating with a root attaches the layout to the DecorWndView and returns that root.
        return inflater.inflate(R.layout.secend_sound_equalizer_fragment, rootView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the registration made at the end of onViewCreated.
        mSoundViewModel.getSoundManager().unregistCallback(mSoundCallback);
    }

    @Override
    protected void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHighDesTv = contentView.findViewById(R.id.high_des_tv);
        mMiddleDesTv = contentView.findViewById(R.id.middle_des_tv);
        mLowDesTv = contentView.findViewById(R.id.low_des_tv);

        mHighSeekBar = contentView.findViewById(R.id.high_seek);
        // All three bars share one handler, which tells them apart by view id.
        mHighSeekBar.setSeekBarCall(call);
        mMiddleSeekBar = contentView.findViewById(R.id.middle_seek);
        mMiddleSeekBar.setSeekBarCall(call);
        mLowSeekBar = contentView.findViewById(R.id.low_seek);
        mLowSeekBar.setSeekBarCall(call);

        ImageView closeIv = contentView.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        DecorWndView decorWndView = contentView.findViewById(R.id.decor_wnd_view);
        decorWndView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });



        // soundTypeArray must hold at least seven labels, one per button.
        for (int i = 0; i < mCustomRadioButtonId.length; i++) {
            mCustomRadioButtons[i] = contentView.findViewById(mCustomRadioButtonId[i]);
            mCustomRadioButtons[i].setText(soundTypeArray[i]);
            mCustomRadioButtons[i].setOnClickListener(this);
        }
        for (int i = 0; i < mRadioGroupId.length; i++) {
            mRadioGroup[i] = contentView.findViewById(mRadioGroupId[i]);
        }
        // Types 1 to 7 check button index 0 to 6; type 0 or a larger value checks nothing.
        if (mSoundInfo.mSoundType>0 && mSoundInfo.mSoundType <= mCustomRadioButtons.length) {
            mCustomRadioButtons[mSoundInfo.mSoundType - 1].setChecked(true);
        }

        // Bars start at zero until the view model delivers a value.
        setBarProgress(0,0,0);

        // mContext must be a LifecycleOwner, or this cast throws a ClassCastException.
        mSoundViewModel.subscribeSoundEffectInfo((LifecycleOwner) mContext, new Observer<SoundEffectInfo>() {
            @Override
            public void onChanged(SoundEffectInfo soundEffectInfo) {
                Log.i(TAG, "高音："+soundEffectInfo.mSoundInfo.mCustomUpProgress+"  中音："+soundEffectInfo.mSoundInfo.mCustomMiddleProgress+"  低音："+soundEffectInfo.mSoundInfo.mCustomEndProgress);
                // Type 7 shows the saved custom levels; every other type shows the preset levels.
                if (soundEffectInfo.mSoundInfo.mSoundType != 7){
                    setBarProgress(soundEffectInfo.mSoundInfo.mUpProgress, soundEffectInfo.mSoundInfo.mMiddleProgress, soundEffectInfo.mSoundInfo.mEndProgress);
                }else{
                    setBarProgress(soundEffectInfo.mSoundInfo.mCustomUpProgress, soundEffectInfo.mSoundInfo.mCustomMiddleProgress, soundEffectInfo.mSoundInfo.mCustomEndProgress);
                }

                for (RadioGroup radioGroup : mRadioGroup) {
                    radioGroup.clearCheck();
                }
                for (int i = 0; i < mCustomRadioButtons.length; i++) {
                    // The checked button comes from this dialog's mSoundInfo, not from the
                    // delivered object's SoundInfo.
                    if (i == mSoundInfo.mSoundType - 1) {
                        mCustomRadioButtons[mSoundInfo.mSoundType - 1].setChecked(true);
                    } else {
                        mCustomRadioButtons[i].setChecked(false);
                    }
                }
            }
        });

        mSoundViewModel.getSoundManager().registCallback(mSoundCallback);
    }

    /**
     * how is a zero-based button index; how = 6 gives clickType 7, the custom type.
     */
    private void setCheck(int how){
        for (RadioGroup radioGroup : mRadioGroup) {
            radioGroup.clearCheck();
        }
        for (int i = 0; i< mCustomRadioButtons.length; i++){
            if (i==how){
                mCustomRadioButtons[how].setChecked(true);
                int clickType = how+1;
                Log.i(TAG, "点击触发" + clickType);
                mSoundViewModel.setSoundType(clickType);
                // Choosing the custom type sends the saved custom levels back to the view model so
                // the custom settings are applied again.
                if (clickType == 7) {
                    if (mSoundInfo != null) {
                        mSoundViewModel.setSoundUpProgress(mSoundInfo.mCustomUpProgress);
                        mSoundViewModel.setSoundMiddleProgress(mSoundInfo.mCustomMiddleProgress);
                        mSoundViewModel.setSoundEndProgress(mSoundInfo.mCustomEndProgress);
                    }
                }
            }else {
                mCustomRadioButtons[i].setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to its index, which setCheck turns into type index + 1.
        switch (v.getId()) {
            case R.id.item_rb1: {
                setCheck(0);
            }
            break;
            case R.id.item_rb2: {
                setCheck(1);
            }
            break;
            case R.id.item_rb3: {
                setCheck(2);
            }
            break;
            case R.id.item_rb4: {
                setCheck(3);
            }
            break;
            case R.id.item_rb5: {
                setCheck(4);
            }
            break;
            case R.id.item_rb6: {
                setCheck(5);
            }
            break;
            case R.id.item_rb7: {
                setCheck(6);
            }
            break;
        }
    }

    @Deprecated
    private void setViewState(boolean isEnable) {
        ColorStateList colorStateList;
        if (!isEnable) {
            colorStateList = ColorStateList.valueOf(
                    mContext.getResources().getColor(R.color.white_1A));
        } else {
            colorStateList = ColorStateList.valueOf(
                    mContext.getResources().getColor(R.color.white));

        }
        mHighSeekBar.setViewEnable(isEnable);
        mMiddleSeekBar.setViewEnable(isEnable);
        mLowSeekBar.setViewEnable(isEnable);
        mHighDesTv.setTextColor(colorStateList);
        mMiddleDesTv.setTextColor(colorStateList);
        mLowDesTv.setTextColor(colorStateList);
    }


    /**
     * Each bar's progress goes to the view model setter for its band, with high to up, middle to
     * middle and low to end.
     */
    SoundEqSeekBar.OnSeekBarChangeCall call = (bar, viewId) -> {
        switch (viewId) {
            case R.id.high_seek: {
                mSoundViewModel.setSoundUpProgress(bar.getProgress());
            }
            break;
            case R.id.middle_seek: {
                mSoundViewModel.setSoundMiddleProgress(bar.getProgress());

            }
            break;
            case R.id.low_seek: {
                mSoundViewModel.setSoundEndProgress(bar.getProgress());
            }
            break;
        }
    };


    /**
     * Same type selection as setCheck for a list position, but it leaves the radio buttons as they
     * are; position 0 gives type 1.
     */
    SoundEqualizerListAdapter.OnItemClickListener recyclerItemClick = new SoundEqualizerListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(String data, int position) {
            int clickType = position + 1;
            Log.i(TAG, "点击触发" + clickType);
            mSoundViewModel.setSoundType(clickType);
            if (clickType == 7) {
                if (mSoundInfo != null) {
                    mSoundViewModel.setSoundUpProgress(mSoundInfo.mCustomUpProgress);
                    mSoundViewModel.setSoundMiddleProgress(mSoundInfo.mCustomMiddleProgress);
                    mSoundViewModel.setSoundEndProgress(mSoundInfo.mCustomEndProgress);
                }

            }
        }
    };

}
