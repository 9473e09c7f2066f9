/*
 * Fragment that only supplies the first_tab_fragment layout to BaseFragment; its view and data
 * setup hooks are left empty.
 */
package com.iflytek.autofly.cur.v;

import android.view.View;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.mediagroup.R;

public class FirstTabFragment extends BaseFragment {

    @Override
    public int getLayout() {
        return R.layout.first_tab_fragment;
    }

    @Override
    public void initView(View mRoot) {
    }
    @Override
    protected void initData() {

    }
}
