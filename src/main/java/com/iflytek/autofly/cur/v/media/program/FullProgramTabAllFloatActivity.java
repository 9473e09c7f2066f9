/*
 * Shows every program category as a five-column grid taken from the shared ProgramViewModel, and
 * opens ProgramDetailActivity for whichever category is tapped. onCreate sets the layout, fetches
 * the view model from the MainViewModel singleton, then requests all tabs and observes the
 * ProgramTabInfo result. Each result either shows the empty layout or fills the grid. The adapter
 * is built on the first non-empty result and only refilled after that. Tab data held by the shared
 * view model is cleared when the screen is destroyed.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTabInfo;
import com.iflytek.autofly.cur.utils.GridItemDecoration;
import com.iflytek.autofly.cur.v.media.program_adapter.BaseAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.CategoryAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.List;

/**
 * description：全部栏目页
 */
public class FullProgramTabAllFloatActivity extends AutoFinishBaseActivity {
    private ProgramViewModel mProgramViewModel;
    private RelativeLayout   lay_empty;
    @BindView(R.id.full_program_tab_recycler)
    RecyclerView mFullProgramTabAllRecycler;
    private CategoryAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_program_tab_all_fragment);
        lay_empty = findViewById(R.id.lay_empty);
        // initData must run before initSubscribe, because initSubscribe dereferences
        // mProgramViewModel and would throw a NullPointerException if the order were reversed.
        initData();
        initSubscribe();
    }

    private void initSubscribe() {
        mProgramViewModel.getAllTab();
        mProgramViewModel.subscribeProgramTabInfo(this, new Observer<ProgramTabInfo>() {
            @Override
            public void onChanged(ProgramTabInfo programTabInfo) {
                LogUtil.D(TAG, "subscribeProgramTabInfo showEmpty:" + programTabInfo.showEmpty);
                // When showEmpty is true the grid is left as it was and only the empty layout is
                // shown.
                if (programTabInfo.showEmpty) {
                    lay_empty.setVisibility(View.VISIBLE);
                } else {
                    lay_empty.setVisibility(View.GONE);
                    updateTabAll(programTabInfo.mTabList);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model comes from a singleton and outlives this activity, so its tab data is
        // cleared here.
        MainViewModel.getInstance().getProgramViewModel().clearTabData();
    }

    private void updateTabAll(List<CategoryListEntity.TypeInfoEntity> data) {
        // Only the first update sets the layout manager and adds the item decoration. Later
        // updates just reset the data, because adding the decoration again would stack extra
        // spacing.
        if (mAdapter == null) {
            // The column count of 5 must match the 5 passed to GridItemDecoration.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
            manager.setOrientation(RecyclerView.VERTICAL);
            mFullProgramTabAllRecycler.setLayoutManager(manager);
            mFullProgramTabAllRecycler.addItemDecoration(new GridItemDecoration(20, 5, getContext()));

            mAdapter = new CategoryAdapter(getContext(), data);
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(Object data, int position) {
                    // The cast relies on the adapter passing back the TypeInfoEntity item at the
                    // clicked position.
                    CategoryListEntity.TypeInfoEntity typeInfoEntity = (CategoryListEntity.TypeInfoEntity) data;
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_tab_id", typeInfoEntity.getTypeId());
                    bundle.putString("bundle_tab_title", typeInfoEntity.getTypeName());
                    // Marks the detail page as opened from this list of all categories.
                    bundle.putString("bundle_type", "bundle_type_more");
                    ProgramDetailActivity.startProgramDetailActivity(getContext(), "TYPE_PROGRAM_DETAIL",
                            bundle);
                    // The grid closes after navigating, so going back from the detail page skips
                    // this screen.
                    finish();
                }
            });

            mFullProgramTabAllRecycler.setAdapter(mAdapter);
        } else {
            mAdapter.resetData(data);
        }
    }

    protected void initData() {
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    /**
     * Tapping the area bound as empty_layout closes the screen.
     */
    @OnClick(R.id.empty_layout)
    public void onViewClicked() {
        finish();
    }
}
