/*
 * Shows music categories as a vertical list inside a fragment, filled from the shared
 * MusicViewModel. initData stores the view model. onCreateView binds the views and then calls
 * initSubscribe, which uses that view model, so initData must already have run. Each MusicTabInfo
 * that reaches the observer goes to doUpdateTablist. The first update builds the adapter and its
 * click handling, and later updates only swap the data. Picking a category opens
 * OnlineDetailsActivity for it and then calls finish(), as a tap on the empty area does.
 */
package com.iflytek.autofly.cur.v.media.music;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.music.MusicTabInfo;
import com.iflytek.autofly.cur.utils.VerticalItemDecoration;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicMoreClassAdater;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.music.activity.OnlineDetailsActivity;
import com.iflytek.autofly.music.adapter.MusicMoreClassInAdapter;

import java.util.List;

public class FullMusicTabFragment extends BaseFragment {

    @BindView(R.id.full_music_tab_recycler)
    RecyclerView mFullMusicTabRecycler;
    /**
     * Stays null until the first tab list arrives; doUpdateTablist uses this to choose between
     * first-time setup and a plain data reset.
     */
    private MusicMoreClassAdater mAdapter;
    private MusicViewModel mMusicViewModel;

    @Override
    public int getLayout() {
        return R.layout.full_music_tab_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initSubscribe, because an update delivered to the observer
        // writes to mFullMusicTabRecycler, which is null until it is bound.
        ButterKnife.bind(this, rootView);
        initSubscribe();
        return rootView;
    }

    @Override
    protected void initData() {
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    @Override
    public void initView(View rootView) {

    }

    /**
     * The layout manager, the 40-unit item decoration and the adapter are set only on the first
     * call, so decorations never stack up across updates; any later list goes through resetData.
     */
    private void doUpdateTablist(List<MusicTypeEntity.TypeInfoBean> list) {
        if (mAdapter == null) {
            mAdapter = new MusicMoreClassAdater(getContext(), list);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mFullMusicTabRecycler.setLayoutManager(manager);
            mFullMusicTabRecycler.addItemDecoration(new VerticalItemDecoration
                    (40, getContext()));
            mFullMusicTabRecycler.setAdapter(mAdapter);
            mAdapter.setOnClick(new MusicMoreClassInAdapter.OnItemOnClickListener() {
                @Override
                public void onClick(MusicTypeEntity.CategoryBean bean) {
                    // The chosen category's id and type text travel as the "bundle_category_id"
                    // and "bundle_category_name" extras, and finish() follows the launch.
                    Intent intent = new Intent(getContext(), OnlineDetailsActivity.class);
                    intent.putExtra("bundle_category_id",bean.getCategoryId());
                    intent.putExtra("bundle_category_name",bean.getType());
                    getContext().startActivity(intent);
                    finish();
                }
            });
        } else {
            mAdapter.resetData(list);
        }
    }

    private void initSubscribe() {
        // The tab list is requested first and the observer attached afterwards; each MusicTabInfo
        // it receives hands its TabList to doUpdateTablist.
        mMusicViewModel.getMusicTabList();
        mMusicViewModel.subScribeMusicTabInfo(this, new Observer<MusicTabInfo>() {
            @Override
            public void onChanged(MusicTabInfo musicTabInfo) {
                doUpdateTablist(musicTabInfo.TabList);
            }
        });
    }

    /**
     * A tap on empty_layout calls finish(); the generated binding routes it through a debouncing
     * listener.
     */
    @OnClick(R.id.empty_layout)
    public void onViewClicked() {
        finish();
    }
}
