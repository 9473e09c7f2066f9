/*
 * Shows and edits the vehicle sound-effect screen: headrest mode, stereo or surround, equalizer
 * preset and a sound-field point on a car view. State comes in as a SoundEffectInfo, either from
 * the SoundViewModel LiveData subscription or from the view model getter when the fragment is
 * shown again; updateView then copies it into the widgets. User actions go back out through
 * SoundViewModel calls. Choosing a sound-field mode, tapping the first restoration button, or
 * dragging while head speakers are enabled first goes through setHeadClose. The isFirstAdd flag
 * and the two lazily built dialogs are the state shared across the lifecycle callbacks.
 */
package com.iflytek.autofly.cur.v.sound;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.sound.SoundEffectInfo;
import com.iflytek.autofly.cur.v.sound.dialog.EqualizerDialog;
import com.iflytek.autofly.cur.v.sound.dialog.HeadrestDialog;
import com.iflytek.autofly.cur.v.sound.dialog.view.CalibrationView;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.sound.SoundViewModel;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;

/**
 * 座驾特效
 */

public class SoundEffectFragment extends BaseFragment {

    private RadioButton mSoundRoundRb, mSoundStereoRb;
    private RadioButton mSoundMainRb, mSoundEquipRb, mSoundModeCustomRb;
    private TextView mHeadDetailText, mEquipDetailTv;
    private ConstraintLayout mEquipLayout;
    private ConstraintLayout mSettingTopLayout, mSettingEffectLayout;
    private RadioGroup mSoundRightRg;

    private CalibrationView mSoundCarView;
    private Button mSoundRestorationBtn, mSoundRestoration2Btn;

    private SoundViewModel mSoundViewModel;
    private SoundEffectInfo mSoundEffectInfo;

    private String[] mSoundTypeArray;
    private FrameLayout mSoundCarContent;
    /**
     * Stays true from onCreateView until the first LiveData delivery. While it is true,
     * onHiddenChanged skips the refresh and the observer reads the view model getter instead of
     * the delivered value.
     */
    private boolean isFirstAdd = true;
    /**
     * Built on the first tap and dropped on pause or hide, so the next tap builds a fresh dialog
     * from the info current at that moment.
     */
    private HeadrestDialog headrestDialog;
    private EqualizerDialog equalizerDialog;
    private ImageView mSoundCarIv;

    @Override
    public int getLayout() {
        return R.layout.secend_sound_fragment;
    }

    @Override
    protected void initData() {
        mSoundViewModel = MainViewModel.getInstance().getSoundViewModel();
        // Indexed by mSoundType - 1, so type 1 is the first entry.
        mSoundTypeArray = getResources().getStringArray(R.array.sound_type_array);
    }


    @Override
    public void initView(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Reset on each view creation, so a recreated view treats the next LiveData delivery as a
        // first load.
        isFirstAdd = true;

        mSettingTopLayout = view.findViewById(R.id.setting_top_layout);
        mSettingEffectLayout = view.findViewById(R.id.sound_effect_layout);
        mHeadDetailText = view.findViewById(R.id.head_detail_text);
        mSoundStereoRb = view.findViewById(R.id.stereo_rb);
        mSoundRoundRb = view.findViewById(R.id.round_rb);
        mEquipLayout = view.findViewById(R.id.equip_layout);
        mEquipDetailTv = view.findViewById(R.id.balanced_detail_text);
        mSoundMainRb = view.findViewById(R.id.sound_mode_main_rb);
        mSoundEquipRb = view.findViewById(R.id.sound_mode_equip_rb);
        mSoundModeCustomRb = view.findViewById(R.id.sound_mode_custom_rb);
        mSoundRightRg = view.findViewById(R.id.sound_mode_rg);
        mSoundCarView = view.findViewById(R.id.sound_car_view);
        mSoundCarContent = view.findViewById(R.id.sound_car_content);
        mSoundRestorationBtn = view.findViewById(R.id.sound_restoration_btn);
        mSoundRestoration2Btn = view.findViewById(R.id.sound_restoration_2_btn);
        mSoundCarIv = view.findViewById(R.id.sound_car_iv);
        // Must come after every findViewById above, because the listeners and the observer's
        // updateView use these fields.
        initListener();
        initSubscribe();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged:" + hidden);
        if (!hidden) {
            // After the first load, showing the fragment pulls the latest info straight from the
            // view model instead of waiting for LiveData.
            if (!isFirstAdd) {
                mSoundEffectInfo = mSoundViewModel.getSoundEffectInfo();
                updateView();
            }
        }
//采集上报
        if (!hidden) {
            // Reported on every show, whether or not this is the first load.
            RadioInfo mediaInfo = new RadioInfo();
            mediaInfo.setAudioType(7);
            ChangAnDataCollector.getInstance().buildRadioParam(mediaInfo, "0206");
        }
        // Hiding drops both dialogs in the same way onPause does, so stale dialogs are not left
        // open over other screens.
        if (hidden) {
            if (headrestDialog != null) {
                headrestDialog.hide();
                headrestDialog = null;
            }
            if (equalizerDialog != null) {
                equalizerDialog.hide();
                equalizerDialog = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        if (headrestDialog != null) {
            headrestDialog.hide();
            headrestDialog = null;
        }
        if (equalizerDialog != null) {
            equalizerDialog.hide();
            equalizerDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initListener() {
        // The sound-field buttons use click listeners, which fire only on taps. Stereo and
        // surround use checked-change listeners, which also fire on the setChecked calls in
        // updateSound, so those calls reach the view model too.
        mSoundMainRb.setOnClickListener(mOnClickListener);
        mSoundEquipRb.setOnClickListener(mOnClickListener);
        mSoundModeCustomRb.setOnClickListener(mOnClickListener);
        mSoundStereoRb.setOnCheckedChangeListener(onCheckedChangeListener);
        mSoundRoundRb.setOnCheckedChangeListener(onCheckedChangeListener);
        mSettingTopLayout.setOnClickListener(mOnClickListener);
        mEquipLayout.setOnClickListener(mOnClickListener);
        mSoundRestorationBtn.setOnClickListener(mOnClickListener);
        mSoundRestoration2Btn.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When a drag on the car view ends, headrest mode is closed first if head speakers are
        // enabled. The point is then sent with field type 1, the same type the custom button uses.
        mSoundCarView.setOnMoveListener(new CalibrationView.OnMoveListener() {
            @Override
            public void moveFinish(int x, int y) {
                Log.i(TAG, "moveFinish: x" + x + " y:" + y);
                if (mSoundViewModel.getHeadSpeakerEnable()) {
                    setHeadClose();
                }
                mSoundViewModel.setSoundField(x, y, 1);
            }
        });
    }


    private void initSubscribe() {
        mSoundViewModel.subscribeSoundEffectInfo(this, new Observer<SoundEffectInfo>() {
            @Override
            public void onChanged(SoundEffectInfo soundDeviceInfo) {
                // On the first delivery, the view model getter is used instead of the delivered
                // object.
                if (isFirstAdd) {
                    mSoundEffectInfo = mSoundViewModel.getSoundEffectInfo();
                    Log.i(TAG, "LiveData---------->onChanged: 第一次加载");
                } else {
                    mSoundEffectInfo = soundDeviceInfo;
                    Log.i(TAG, "LiveData---------->onChanged");
                }
                updateView();

                // Cleared only after updateView, so the first delivery's refresh still sees
                // isFirstAdd as true.
                isFirstAdd = false;
            }
        });
    }

    /**
     * 更新座驾特效View
     */
    private void updateView() {
        // There are two layouts. With head speakers disabled, only the car point and the equalizer
        // text are set and the second restoration button is shown. Otherwise the headrest,
        // stereo/surround and mode controls are shown and filled by updateSound.
        if (!mSoundViewModel.getHeadSpeakerEnable()) {

            Log.i(TAG, "坐标X：" + mSoundEffectInfo.mSoundModeInfo.mSoundModeX + " 坐标Y：" + mSoundEffectInfo.mSoundModeInfo.mSoundModeY);
            mSoundCarView.setXY(mSoundEffectInfo.mSoundModeInfo.mSoundModeX, mSoundEffectInfo.mSoundModeInfo.mSoundModeY);
            try {
                // A type below 0 or above 8 is replaced with 7 in the shared info. Type 9, for
                // example, becomes 7 and shows entry 6. Type 0 passes the check and gives index
                // -1; the ArrayIndexOutOfBoundsException is caught here and the old text stays.
                if (mSoundEffectInfo.mSoundInfo.mSoundType < 0 || mSoundEffectInfo.mSoundInfo.mSoundType > 8) {
                    mSoundEffectInfo.mSoundInfo.mSoundType = 7;
                }
                mEquipDetailTv.setText(mSoundTypeArray[mSoundEffectInfo.mSoundInfo.mSoundType - 1]);
            } catch (IndexOutOfBoundsException e) {

            }
            mSoundRestoration2Btn.setVisibility(View.VISIBLE);
        } else {
            mSoundRestorationBtn.setVisibility(View.VISIBLE);
            mSettingTopLayout.setVisibility(View.VISIBLE);
            mSettingEffectLayout.setVisibility(View.VISIBLE);
            mSoundRightRg.setVisibility(View.VISIBLE);

            if (mSoundEffectInfo != null) {
                updateSound();
            }
        }

    }

    private void updateSound() {
        Log.i(TAG, "operationType:" + mSoundEffectInfo.operationType + " isFirstAdd:" + isFirstAdd);
        if (mSoundEffectInfo.mHeadInfo != null) {
            Log.i(TAG, " mSoundEffectInfo.mHeadInfo:" + mSoundEffectInfo.mHeadInfo);
            if (mSoundEffectInfo.mHeadInfo.mHeadType == 1) {
                mHeadDetailText.setText(getString(R.string.headrest_mode));
            } else if (mSoundEffectInfo.mHeadInfo.mHeadType == 2) {
                mHeadDetailText.setText(getString(R.string.headrest_assist_mode));
            } else if (mSoundEffectInfo.mHeadInfo.mHeadType == 3) {
                mHeadDetailText.setText(getString(R.string.headrest_close_mode));
            }
        }

        // Type 2 checks stereo and type 3 checks surround. Any other value asks the view model to
        // switch stereo on instead of changing the buttons.
        if (mSoundEffectInfo.mSoundSetInfo.mSoundType == 2) {
            mSoundStereoRb.setChecked(true);
        } else if (mSoundEffectInfo.mSoundSetInfo.mSoundType == 3) {
            mSoundRoundRb.setChecked(true);
        } else {
            mSoundViewModel.setStereoSoundOnOff();
        }

        // The > 0 check keeps the index from becoming -1. The upper bound is the array length.
        if (mSoundEffectInfo.mSoundInfo.mSoundType > 0
                && mSoundEffectInfo.mSoundInfo.mSoundType <= mSoundTypeArray.length) {
            mEquipDetailTv.setText(mSoundTypeArray[mSoundEffectInfo.mSoundInfo.mSoundType - 1]);
        }
        // Type 1 places the stored custom point and shows the restoration button. Types 2 and 3
        // use the same fixed points that the click handlers send, (112,112) and (182,154). Any
        // other type leaves these controls as they were.
        if (mSoundEffectInfo.mSoundModeInfo.mSoundModeType == 1) {
            mSoundCarView.setXY(mSoundEffectInfo.mSoundModeInfo.mSoundModeX, mSoundEffectInfo.mSoundModeInfo.mSoundModeY);
            mSoundModeCustomRb.setChecked(true);
            mSoundRestorationBtn.setVisibility(View.VISIBLE);
        } else if (mSoundEffectInfo.mSoundModeInfo.mSoundModeType == 2) {
            mSoundCarView.setXY(112, 112);
            mSoundMainRb.setChecked(true);
            mSoundRestorationBtn.setVisibility(View.INVISIBLE);
        } else if (mSoundEffectInfo.mSoundModeInfo.mSoundModeType == 3) {
            mSoundCarView.setXY(182, 154);
            mSoundEquipRb.setChecked(true);
            mSoundRestorationBtn.setVisibility(View.INVISIBLE);
        }
    }

    //改变音场监听
    private OnCheckedChangeListener onCheckedChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking is ignored. Checking one button unchecks its partner here, which calls
            // back with isChecked false and returns early, so only the newly chosen mode reaches
            // the view model.
            switch (buttonView.getId()) {
                case R.id.round_rb:
                    Log.i(TAG, "环绕音改变事件触发:" + isChecked);
                    if (!isChecked) {
                        return;
                    }
                    mSoundStereoRb.setChecked(false);
                    mSoundViewModel.set3DOpenClose();
                    break;
                case R.id.stereo_rb:
                    Log.i(TAG, "立体音改变事件触发:" + isChecked);
                    if (!isChecked) {
                        return;
                    }
                    mSoundRoundRb.setChecked(false);
                    mSoundViewModel.setStereoSoundOnOff();
                    break;
            }
        }
    };

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.equip_layout://均衡
                    // Built with the info held at the first tap and then reused, via hide and
                    // show, until pause or hide drops it.
                    if (equalizerDialog == null) {
                        equalizerDialog = new EqualizerDialog(getContext(), mSoundEffectInfo);
                    }
                    equalizerDialog.hide();
                    equalizerDialog.show();
                    break;
                case R.id.setting_top_layout://头枕
                    if (headrestDialog == null) {
                        headrestDialog = new HeadrestDialog(getContext(), mSoundEffectInfo.mHeadInfo);
                    }
                    headrestDialog.hide();
                    headrestDialog.show();
                    break;
                // The main-driver and equalized modes close headrest mode and send their fixed
                // points with field types 2 and 3, matching the cases that updateSound reads back.
                case R.id.sound_mode_main_rb://主驾
                    Log.i(TAG, "主驾模式改变事件触发");
                    setHeadClose();
                    mSoundViewModel.setSoundField(112, 112, 2);
                    mSoundRestorationBtn.setVisibility(View.INVISIBLE);
                    break;
                case R.id.sound_mode_equip_rb://均衡模式
                    Log.i(TAG, "均衡模式改变事件触发");
                    setHeadClose();
                    mSoundViewModel.setSoundField(182, 154, 3);
                    mSoundRestorationBtn.setVisibility(View.INVISIBLE);
                    break;
                case R.id.sound_mode_custom_rb://自定义
                    Log.i(TAG, "自定义改变事件触发");
                    setHeadClose();
                    // Re-sends the stored custom point with type 1. Before any info has loaded,
                    // nothing is sent, but the restoration button is still shown.
                    if (mSoundEffectInfo != null && mSoundEffectInfo.mSoundModeInfo != null) {
                        mSoundViewModel.setSoundField(mSoundEffectInfo.mSoundModeInfo.mSoundModeX, mSoundEffectInfo.mSoundModeInfo.mSoundModeY, 1);
                    }
                    mSoundRestorationBtn.setVisibility(View.VISIBLE);
                    break;
                // Resets the point to (182,154) but keeps field type 1, so the mode stays custom.
                case R.id.sound_restoration_btn:
                    setHeadClose();
                    mSoundViewModel.setSoundField(182, 154, 1);
                    break;
                // Same reset without closing headrest mode; this button is shown in the layout
                // used when head speakers are disabled.
                case R.id.sound_restoration_2_btn:
                    mSoundViewModel.setSoundField(182, 154, 1);
                    break;
            }
        }
    };

    /**
     * 关闭头枕模式
     */
    public void setHeadClose() {
        // Head type 3 is the close mode, matching updateSound's text for 3. The shared info is
        // updated before the request, so both agree. Nothing is done while mSoundEffectInfo or
        // mHeadInfo is null.
        if (mSoundEffectInfo == null || mSoundEffectInfo.mHeadInfo == null) {
            return;
        }
        mSoundEffectInfo.mHeadInfo.mHeadType = 3;
        mSoundViewModel.setHeadModelHeadrest(mSoundEffectInfo.mHeadInfo, 3);
        // The label is set directly here rather than waiting for a LiveData refresh.
        mHeadDetailText.setText(getString(R.string.headrest_close_mode));
    }
}
