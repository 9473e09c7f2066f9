/*
 * Shows one user album list, chosen by a tab type string (recent, subscribed or bought), as a
 * horizontal row with an empty-state panel. sendBundle stores the type, initData fetches the
 * shared ProgramViewModel, and onCreateView binds views, builds the adapter, registers observers
 * and then asks the view model to load the list for that type. Loaded albums come back through the
 * user-info observer, which drops results for other types and otherwise replaces the adapter
 * contents. Album taps go to the view model, and playback or subscription changes cause a redraw
 * or a reload.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramUserInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.v.media.program_adapter.BaseAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.CategoryAblumsAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.WrapContentLinearLayoutManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FullProgramUserFragment extends BaseFragment {

    /**
     * Bundle key read by sendBundle; its value selects which list loadData requests and which
     * user-info results the observer accepts.
     */
    public static final String BUNDLE_TAB_TYPE = "bundle_tab_TYPE";

    private static final String TAG = "FullProgramUserFragment";

    @BindView(R.id.return_img)
    ImageView mReturnImg;
    @BindView(R.id.full_program_tab_detail_title_text)
    TextView mFullProgramTabDetailTitleText;
    @BindView(R.id.full_program_tab_detail_album_recycler)
    RecyclerView mFullProgramTabDetailAlbumRecycler;

    @BindView(R.id.lay_empty)
    RelativeLayout lay_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private CategoryAblumsAdapter mAdapter;

    private ProgramViewModel mProgramViewModel;

    /**
     * Starts empty, so without sendBundle loadData falls into the bought branch, and the observer
     * accepts only results whose mType is also empty.
     */
    private String mTabTYPE = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding has to come first, because initAdapter and loadData use the recycler and title
        // views it fills in.
        ButterKnife.bind(this, view);

        // initAdapter, initSubscribe and loadData all go through mProgramViewModel, which is
        // assigned only in initData.
        initAdapter();

        initSubscribe();

        // Observers are registered before the load is triggered, so the result it posts has a
        // listener for this tab.
        loadData();

        return view;
    }

    private void initAdapter() {
        final WrapContentLinearLayoutManager mFullProgramTabDetailAlbumRecyclerManager = new WrapContentLinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mFullProgramTabDetailAlbumRecycler.setLayoutManager(mFullProgramTabDetailAlbumRecyclerManager);
        mFullProgramTabDetailAlbumRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));
        // Starts with an empty list; real albums arrive through updateTabAll.
        mAdapter = new CategoryAblumsAdapter(getContext(), new ArrayList<ProgramAlbum>(0));
        mAdapter.setOnPlayIconClickListener(new CategoryAblumsAdapter.onPlayIconClickListener() {
            @Override
            public void onPlayIconClick(ProgramAlbum album) {
                // The play icon asks the view model to fetch and play the album's tracks starting
                // from page 1.
                mProgramViewModel.getSearchTrackByAlbumIdPlay(album.getAlbumName(), album.getAlbumId(), 1, true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(Object item, int position) {
                ProgramAlbum album = (ProgramAlbum) item;

                // A row tap uses the extended track lookup, which also receives the hosting
                // activity.
                mProgramViewModel.getSearchTrackByAlbumIdEx(album.getAlbumName(), album.getAlbumId(), 1, true, true, getBaseActivity());
            }
        });
        mFullProgramTabDetailAlbumRecycler.setAdapter(mAdapter);
    }

    /**
     * 更新用户点播、购买和订购的专辑信息
     */
    private void initSubscribe() {
        //点播、已购、订购的专辑信息
        mProgramViewModel.subscribeProgramUserInfo(this, new Observer<ProgramUserInfo>() {
            @Override
            public void onChanged(ProgramUserInfo userInfo) {
                LogUtil.D(TAG, "subscribeProgramUserInfo");
                if (userInfo == null || userInfo.programAlbums == null) {
                    LogUtil.D(TAG, "data is null");
                    return;
                }

                //只处理当前标签页类型的数据
                if (!mTabTYPE.equals(userInfo.mType)) {
                    return;
                }

                updateTabAll(userInfo.programAlbums, "",userInfo.showEmpty);
            }
        });

        //最近播放的返回内容
        mProgramViewModel.subscribeProgramTracksInfo(this, new Observer<ProgramTracksInfo>() {
            // Recent-track results are received but not used by this screen.
            @Override
            public void onChanged(ProgramTracksInfo programTracksInfo) {
            }
        });

        //更新节目播放状态
        mProgramViewModel.subscribeStateProgramInfo(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo programEx) {
                // Rebuilds the adapter from a copy of its own items so every row is rebound
                // against the new playback state; the CurProgramInfo payload itself is not read.
                List<ProgramAlbum> datas = new ArrayList<ProgramAlbum>();
                datas.addAll(mAdapter.getData());
                mAdapter.resetData(datas);
            }
        });

        //更新订阅的专辑信息
        mProgramViewModel.subscribeSubData(this, new Observer<CurProgramAlbumInfo>() {
            @Override
            public void onChanged(CurProgramAlbumInfo CurProgramAlbumInfo) {
                LogUtil.D(TAG, "subscribeSubData");
                // Only the subscription tab reloads; the fresh list returns through the user-info
                // observer above.
                if (mTabTYPE.equals("BUNDLE_TYPE_SUB")) {
                    //订阅的专辑发生了变更，需要重新更新用户信息数据
                    mProgramViewModel.loadSubScribeFromNet();
                }
            }
        });
    }

    /**
     * 加载用户已点播、购买或订购的内容
     */
    private void loadData() {
        LogUtil.D(TAG, "loadData");
        String title;
        // Any type other than recent or subscription is treated as the bought list.
        if (mTabTYPE.equals("BUNDLE_TYPE_RECENT")) {
            //最近收听
            title = getString(R.string.program_my_recent);
            mProgramViewModel.loadRecentFromDb();

        } else if (mTabTYPE.equals("BUNDLE_TYPE_SUB")) {
            //订购
            title = getString(R.string.program_my_subscribe);
            mProgramViewModel.loadSubScribeFromNet();

        } else {
            //购买
            title = getString(R.string.program_my_buy);
            mProgramViewModel.loadBuyFromNet(true);
        }
        mFullProgramTabDetailTitleText.setText(title);
    }

    /**
     * 更新最近播放、用户订购的专辑信息
     */
    private void updateTabAll(List<ProgramAlbum> elems, String builder,boolean showEmpty) {
        if (elems == null) {
            return;
        }
        // The adapter gets its own copy, so later changes to the caller's list do not reach it.
        List<ProgramAlbum> albums = new ArrayList<ProgramAlbum>(elems);
        mAdapter.resetData(albums);

        int size = elems.size();

        if (size > 0) {
            // Each non-empty result resets the row to its first album.
            mFullProgramTabDetailAlbumRecycler.scrollToPosition(0);
            lay_empty.setVisibility(View.GONE);

        } else {
            // An empty list shows the empty panel only when the result asks for it, so an empty
            // result can also leave the panel hidden.
            if (showEmpty) {
                lay_empty.setVisibility(View.VISIBLE);
            } else {
                lay_empty.setVisibility(View.GONE);
            }

            // The message is set even while the panel is hidden; a type other than these three
            // leaves the previous text in place.
            switch (mTabTYPE) {
                case "BUNDLE_TYPE_RECENT":
                    tv_empty.setText(getResources().getString(R.string.no_recent_data));
                    break;
                case "BUNDLE_TYPE_BUY":
                    tv_empty.setText(getResources().getString(R.string.no_purchased_content));
                    break;
                case "BUNDLE_TYPE_SUB":
                    tv_empty.setText(getResources().getString(R.string.no_subscribe_content));
                    break;
            }
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void initData() {
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    @Override
    public int getLayout() {
        return R.layout.full_program_tab_detail_fragment;
    }

    @OnClick({R.id.return_img, R.id.full_program_tab_detail_title_text, R.id.lay_root,R.id.lay1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back image and the title both close the hosting activity, when there is one.
            case R.id.return_img:
            case R.id.full_program_tab_detail_title_text:
                if (getBaseActivity() != null) {
                    getBaseActivity().finish();
                }
                break;
            // Clicks on lay_root and lay1 are bound but do nothing.
            default:
                break;
        }
    }

    @Override
    public boolean sendBundle(Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        // A bundle without the key selects the recent list; a null bundle leaves the current type
        // as it is, and false is returned either way.
        this.mTabTYPE = bundle.getString(BUNDLE_TAB_TYPE, "BUNDLE_TYPE_RECENT");
        return false;
    }
}
