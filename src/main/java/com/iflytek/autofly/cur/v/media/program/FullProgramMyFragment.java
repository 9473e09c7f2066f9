/*
 * Presents a full-screen "my" program page whose views are bound by id, with a return image that
 * closes the page. initData takes the program, app status and account view models from
 * MainViewModel.getInstance(). onCreateView binds the views and then runs initSubscribe, which
 * calls initMusicBeanList. Clicks on the loginout layout and on the return image share one handler
 * that branches on the view id.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicMineAdapter;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicMineItemBean;

import java.util.List;

public class FullProgramMyFragment extends BaseFragment {
    @BindView(R.id.user_logo_img)
    ImageView mUserLogoImg;
    @BindView(R.id.vip_icon_img)
    ImageView mVipIconImg;
    @BindView(R.id.user_name_text)
    TextView mUserNameText;
    @BindView(R.id.vip_type_icon_img)
    ImageView mVipTypeIconImg;
    @BindView(R.id.full_program_my_loginout_layout)
    LinearLayout mFullProgramMyLoginoutLayout;
    @BindView(R.id.full_program_my_recycler)
    RecyclerView mFullProgramMyRecycler;
    @BindView(R.id.full_program_my_nosave_text)
    TextView mFullProgramMyNosaveText;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.return_img)
    ImageView mReturnImg;
    private ProgramViewModel mProgramViewModel;
    private AppStatusViewModel mAppStatusViewModel;
    private AccountViewModel mAccountViewModel;
    private MusicMineAdapter mAdapter;
    private List<MusicMineItemBean> mMineItemList;


    /**
     * Runs from onCreateView after binding, so any work placed here can use the bound views.
     */
    private void initSubscribe() {
        initMusicBeanList();
    }

    public void initMusicBeanList() {
    }


    @Override
    public int getLayout() {
        return R.layout.full_program_my_fragment;
    }

    @Override
    protected void initData() {
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
        mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
    }

    @Override
    public void initView(View rootView) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes before initSubscribe so the bound fields are set by the time it runs.
        ButterKnife.bind(this, rootView);
        initSubscribe();
        return rootView;
    }

    /**
     * Both click sources reach this one method with the clicked view, and the switch on its id
     * decides the action. The return image closes the page through finish.
     */
    @OnClick({R.id.full_program_my_loginout_layout, R.id.return_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.full_program_my_loginout_layout:
                break;
            case R.id.return_img:
                finish();
                break;
        }
    }

}
