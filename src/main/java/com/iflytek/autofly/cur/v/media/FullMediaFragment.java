/*
 * Holds the full-screen media area, whose layout contains a FragmentStack that ButterKnife binds
 * into mMediaFullFragStack. initData() fetches the app status and music view models from the
 * shared MainViewModel, while view setup and subscription do nothing here.
 */
package com.iflytek.autofly.cur.v.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.utils.stack.FragmentStack;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.mediagroup.R;

public class FullMediaFragment extends BaseFragment {

    /**
     * FullMediaFragment_ViewBinding fills this field when ButterKnife.bind runs, which is why the
     * field can't be private.
     */
    @BindView(R.id.media_full_frag_stack)
    FragmentStack mMediaFullFragStack;

    AppStatusViewModel mAppStatusViewModel = null;
    MusicViewModel mMusicViewModel = null;

    @Override
    public int getLayout() {
        return R.layout.full_media_fragment;
    }

    @Override
    protected void initData() {
        mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    @Override
    public void initView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after super.onCreateView, because the stack is looked up inside the
        // view that call returns.
        ButterKnife.bind(this, view);
        initSubscribe();
        return view;
    }

    private void initSubscribe() {

    }
}
