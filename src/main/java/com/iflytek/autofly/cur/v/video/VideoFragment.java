/*
 * Supplies only the secend_video_fragment layout to BaseFragment; its view and data setup hooks
 * are left empty.
 */
package com.iflytek.autofly.cur.v.video;

import android.view.View;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.mediagroup.R;

public class VideoFragment extends BaseFragment {
    @Override
    public int getLayout() {
        return R.layout.secend_video_fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void initData() {

    }
}
