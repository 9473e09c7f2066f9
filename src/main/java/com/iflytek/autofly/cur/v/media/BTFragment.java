/*
 * Shows the Bluetooth media page. Each time it appears, it reads the current Bluetooth device
 * state from the shared device view model and then observes changes. When Bluetooth music is
 * connected while the page is visible and resumed, it switches the app to the full Bluetooth info
 * fragment, with a toast once a disconnect has been seen. Tapping the connect area asks system UI,
 * by broadcast, to open its Bluetooth info window. Hiding the page unsubscribes.
 */
package com.iflytek.autofly.cur.v.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.media.device.BtDeviceState;
import com.iflytek.autofly.cur.v.media.music.FullBtInfoFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ToastUtil;

/***
 * 蓝牙Fragment
 */
public class BTFragment extends BaseFragment implements View.OnClickListener {

    private static final String ACTION_BT_SHOW = "action_extends_show_bt_info_window";
    /**
     * Starts false and is only ever set to true. After one disconnected state has been seen, every
     * later connected update that arrives while the page is visible shows the toast before
     * switching pages.
     */
    private boolean isFirstConnect = false;

    private DeviceViewModel mDeviceViewModel;
    private BtDeviceState mBtDeviceState;
    LinearLayout mBtConnectLayout;

    /**
     * Applies the current state right away and then subscribes, so a device that is already
     * connected switches the page even if no change event follows.
     */
    private void initSubScribe(){
        mBtDeviceState = mDeviceViewModel.getBtDeviceInfo();
        updateBtInfo(mBtDeviceState);

        mDeviceViewModel.subscribeBtState(this, mBtDeviceStateObserver);
    }

    private Observer<BtDeviceState> mBtDeviceStateObserver = new Observer<BtDeviceState>() {
        @Override
        public void onChanged(BtDeviceState btDeviceState) {
            updateBtInfo(btDeviceState);
        }
    };

    private void updateBtInfo(BtDeviceState btDeviceState){
        if(btDeviceState == null){
            return;
        }
        // Examples: connected, visible and resumed leads to a switch to FullBtInfoFragment;
        // connected while hidden or paused does nothing and leaves the flag as it is; disconnected
        // sets the flag.
        if(btDeviceState.isBtMusicConnected && !isHidden() && isResumed()){
            if(isFirstConnect){
                if(isResumed()){
                    ToastUtil.getInstance().showText(getString(R.string.bt_connect_toast));
                }
            }
            MainViewModel.getInstance().getAppStatusViewModel().startFragment(FullBtInfoFragment.class);
        }else if(!btDeviceState.isBtMusicConnected){
            isFirstConnect = true;
        }

    }

    @Override
    public int getLayout() {
        return R.layout.bt_fragment;
    }

    @Override
    protected void initData() {
        mDeviceViewModel = MainViewModel.getInstance().getDeviceViewModel();
    }

    @Override
    public void initView(View view) {
        mBtConnectLayout = view.findViewById(R.id.bt_connect_layout);
        mBtConnectLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bt_connect_layout:
                // The broadcast is limited to the system UI package and carries the extra "auto" =
                // 1.
                Intent intent = new Intent(ACTION_BT_SHOW);
                intent.setPackage("com.android.systemui");
                intent.putExtra("auto",1);
                getContext().sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // initData() runs again on every visibility change, so mDeviceViewModel is set before
        // either branch uses it.
        initData();
        if (!hidden) {
            //when show do
            RadioInfo info = new RadioInfo();
            // Each time the page is shown it is reported to the data collector with audio type 3
            // and code "0206".
            info.setAudioType(3);
            ChangAnDataCollector.getInstance().buildRadioParam(info, "0206");
            initSubScribe();
        } else {
            mDeviceViewModel.unsubscribeBtState(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Also subscribes at view creation, so the state is applied on first display without
        // waiting for onHiddenChanged.
        initSubScribe();

    }
}
