/*
 * Shows a five-column grid of music categories for the category named in the launching intent and
 * hands the tapped category back to the caller. onCreate reads the extras, fetches MusicViewModel,
 * builds the grid and adapter, then fills the grid from the current tab info and subscribes to
 * later changes. initSubscribe must follow initRecycler because refreshTabInfo writes to mAdapter
 * and the title view. A tap returns the category's id and type under the same extra keys that were
 * read at launch.
 */
package com.iflytek.autofly.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.cur.m.business.media.music.MusicTabInfo;
import com.iflytek.autofly.cur.utils.GridItemDecoration;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.music.adapter.MusicMoreClassInAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineCategoryFloatActivity extends AutoFinishBaseActivity {
    private String mBundleCategoryId = "";
    private String mBundleCategoryName = "";
    private RecyclerView mCategoryRecycler;
    private MusicMoreClassInAdapter mAdapter;
    private TextView mClassNameTextView;
    /**
     * Passed to setResult in place of a standard result code, so callers must check for this
     * value.
     */
    public static final int RETURN_CODE = 1000;
    private MusicViewModel mMusicViewModel;

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra yields null, replacing the empty-string default.
        mBundleCategoryId = intent.getStringExtra("bundle_category_id");
        mBundleCategoryName = intent.getStringExtra("bundle_category_name");
    }

    private void initRecycler() {
        mCategoryRecycler = findViewById(R.id.rv_more_class_tag);
        mClassNameTextView = findViewById(R.id.tv_more_class_name);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mCategoryRecycler.setLayoutManager(gridLayoutManager);
        // The decoration's 5 matches the span count of the grid.
        mCategoryRecycler.addItemDecoration(new GridItemDecoration(20, 5, getActivity()));
        mAdapter = new MusicMoreClassInAdapter(this, new ArrayList<MusicTypeEntity.CategoryBean>());
        mAdapter.setOnClick(new MusicMoreClassInAdapter.OnItemOnClickListener() {
            @Override
            public void onClick(MusicTypeEntity.CategoryBean categoryBean) {
                Intent intent = new Intent();
                intent.putExtra("bundle_category_id", categoryBean.getCategoryId());
                intent.putExtra("bundle_category_name", categoryBean.getType());
                setResult(RETURN_CODE, intent);
                finish();
            }
        });
        mCategoryRecycler.setAdapter(mAdapter);
    }

    private void initSubscribe() {
        refreshTabInfo(mMusicViewModel.getMusicTabList());
        mMusicViewModel.subScribeMusicTabInfo(this, new Observer<MusicTabInfo>() {
            @Override
            public void onChanged(MusicTabInfo musicTabInfo) {
                refreshTabInfo(musicTabInfo);
            }
        });
    }

    private void refreshTabInfo(MusicTabInfo tabInfo) {
        // A one-element array passed as an output slot to getCategoryBean; its value is not read
        // here.
        int[] posArray = new int[1];
        List<MusicTypeEntity.CategoryBean> list = tabInfo.getCategoryBean(posArray, mBundleCategoryId, mBundleCategoryName);
        Log.i(TAG, "refreshTabInfo: list" + list.size());
        mAdapter.resetData(list);
        // An empty type leaves the previous title in place.
        if (!TextUtils.isEmpty(tabInfo.type)) {
            mClassNameTextView.setText(tabInfo.type);
        }
    }

    protected void initData() {
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_category_tab_fragment);
        initIntent();
        initData();
        initRecycler();
        initSubscribe();
        findViewById(R.id.iv_more_close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
