/*
 * Shows a horizontal list of AI radio albums taken from the shared ProgramViewModel. After the
 * base view is created, initSubscribe sets the title, requests all AI radios and observes two
 * streams. Album info feeds updateOnlineAlbum. Current-program state hands the adapter's existing
 * data back to it together with the new program info. updateOnlineAlbum builds the layout manager,
 * decoration and adapter on the first delivery and later only resets the data. Tapping an album
 * requests its track list, while tapping its play icon requests the list and plays it; the return
 * image and the title both finish the host activity.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramAiRadioAlbumInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.v.media.program_adapter.BaseAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.CategoryAblumsAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FullProgramAIRadioFragment extends BaseFragment {

    private static final String TAG = "FullProgramAIRadioFragment";
    private RecyclerView mFullProgramAiradioRecycler;
    private TextView mFullProgramTabTitleText;
    private View view_divider;
    private CategoryAblumsAdapter mAblumsAdapter;
    private ProgramViewModel mProgramViewModel;
    /**
     * Never null once updateOnlineAlbum has run, because a null or empty incoming list is replaced
     * by a new empty list.
     */
    private List<ProgramAlbum> mCurAlbumList;
    private RelativeLayout lay_empty;
    @Override
    public int getLayout() {
        return R.layout.full_program_onlineradio_fragment;
    }

    @Override
    protected void initData() {
        // initSubscribe calls this view model without a null check, so it must be assigned before
        // onCreateView runs.
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    @Override
    public void initView(View view) {
        mFullProgramAiradioRecycler = view.findViewById(R.id.full_program_airadio_recycler);
        mFullProgramTabTitleText = view.findViewById(R.id.full_program_tab_title_text);
        view_divider = view.findViewById(R.id.view_divider);
        lay_empty = view.findViewById(R.id.lay_empty);
        //返回按钮
        view.findViewById(R.id.return_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished only when a host is returned; with no host the tap does
                // nothing.
                if(getBaseActivity() != null)
                    getBaseActivity().finish();
            }
        });
        mFullProgramTabTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getBaseActivity() != null)
                    getBaseActivity().finish();
            }
        });

        // swallow clicks on the root view
        view.findViewById(R.id.lay_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the super call because initSubscribe writes to mFullProgramTabTitleText and
        // view_divider, which must already be found by then.
        initSubscribe();
        return view;
    }

    private void initSubscribe() {
        mFullProgramTabTitleText.setText(getString(R.string.program_ai_radio));
        view_divider.setVisibility(View.GONE);
        // The fetch is requested before the observers are registered, and its result is only
        // handled through the album-info observer below, registered with this fragment as owner.
        mProgramViewModel.aiGetRadioAll();
        mProgramViewModel.subscribeProgramAiRadioAlbumInfo(this, new Observer<ProgramAiRadioAlbumInfo>() {
            @Override
            public void onChanged(ProgramAiRadioAlbumInfo programAiRadioAlbumInfo) {
                LogUtil.D(TAG, "subscribeProgramAiRadioAlbumInfo");
                updateOnlineAlbum(programAiRadioAlbumInfo.mAiAlbumList, programAiRadioAlbumInfo.showEmpty);
            }
        });
        mProgramViewModel.subscribeStateProgramInfo(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo programInfo) {
                LogUtil.D(TAG, "subscribeStateProgramInfo");
                // A program-state change that arrives before the first album delivery is dropped,
                // since there is no adapter to refresh yet.
                if (mAblumsAdapter == null) {
                    return;
                }
                List<ProgramAlbum> lstAblum =  mAblumsAdapter.getData();
                mAblumsAdapter.resetData(lstAblum, programInfo);
            }
        });
    }

    private void updateOnlineAlbum(List<ProgramAlbum> lstAlbums, boolean showEmpty) {
        LogUtil.D(TAG, "updateOnlineAlbum,showEmpty:"+showEmpty);

        // This branch runs only on the first delivery. Keeping the decoration here matters because
        // each addItemDecoration call adds another spacing, so calling it on every update would
        // widen the gaps.
        if (mAblumsAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mFullProgramAiradioRecycler.setLayoutManager(linearLayoutManager);
            mFullProgramAiradioRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));
            if (lstAlbums == null || lstAlbums.size() == 0) {
                mCurAlbumList = new ArrayList<>(0);
            }else {
                mCurAlbumList = lstAlbums;
            }
            mAblumsAdapter = new CategoryAblumsAdapter(getContext(), mCurAlbumList);
            mAblumsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onClick(Object item, int position) {
                    ProgramAlbum album = (ProgramAlbum) item;
                    // Sort order is ascending unless the tapped album matches the album of the
                    // current track. In that case the view model's current order is kept. For
                    // example, if the current track belongs to the tapped album and isOrder()
                    // returns false, the list is requested descending.
                    boolean asc = true;
                    if (mProgramViewModel.getCurProgramTrack() != null && mProgramViewModel.getCurProgramTrack().getAlbumId().equals
                            (album.getAlbumId())) {
                        asc = mProgramViewModel.isOrder();
                    }
                    // The track list is always requested from page 1.
                    mProgramViewModel.aiGetTrackList(album.getAlbumName(),album.getAlbumId(), 1, asc, album.getCover(),true, getBaseActivity());
                }
            });
            mAblumsAdapter.setOnPlayIconClickListener(new CategoryAblumsAdapter.onPlayIconClickListener() {
                @Override
                public void onPlayIconClick(ProgramAlbum album) {
                    LogUtil.D(TAG, "AlbumId:" + album.getAlbumId());
                    boolean asc = true;
                    if (mProgramViewModel.getCurProgramTrack() != null && mProgramViewModel.getCurProgramTrack().getAlbumId().equals
                            (album.getAlbumId())) {
                        asc = mProgramViewModel.isOrder();
                    }

                    // Uses the same order rule as the item click, but this call loads the list and
                    // starts playback rather than only opening the list.
                    mProgramViewModel.aiGetTrackListAndPlay(album.getAlbumName(),album.getAlbumId(),
                            1,asc, album.getCover());
                }
            });
            mFullProgramAiradioRecycler.setAdapter(mAblumsAdapter);
        } else {
            if (lstAlbums == null || lstAlbums.size() == 0) {
                mCurAlbumList = new ArrayList<>(0);
            }else {
                mCurAlbumList = lstAlbums;
            }
            mAblumsAdapter.resetData(mCurAlbumList);
        }

        // The empty layout shows only for an empty list with showEmpty true. An empty list with
        // showEmpty false hides it, and any non-empty list hides it.
        if(mCurAlbumList.size() == 0){
            if (showEmpty){
                lay_empty.setVisibility(View.VISIBLE);
            }else{
                lay_empty.setVisibility(View.GONE);
            }
        } else {
            lay_empty.setVisibility(View.GONE);

        }
    }
}
