/*
 * Shows the albums of one program category, or the guess list or AI radio list, as a horizontal
 * row, and sends album taps to the shared ProgramViewModel for playback. sendBundle stores the tab
 * id, title and type. onCreateView builds the album and spinner adapters, subscribes to the view
 * model's LiveData, sets the header for the mode and calls loadData. Album lists arrive through
 * the tab album observer and are drawn by updateTabAll, play state changes redraw the rows, and
 * the category observers refill the spinner entries. curType starts as null and both onCreateView
 * and the observers call equals on it, so sendBundle has to run before the view is created.
 */
package com.iflytek.autofly.cur.v.media.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramHomeInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTabAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTabInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.media.program_adapter.CategoryAblumsAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.WrapContentLinearLayoutManager;
import com.iflytek.autofly.cur.v.media.radio.adapter.MySpinnerAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.ent.repository.entity.program.ProgramHomeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部节目，分类详情
 */
public class FullProgramTabDetailFragmet extends BaseFragment {

    private static final String TAG = "FullProgramTabDetailFragmet";

    private static final boolean showSpinner = false;

    /**
     * Tab id that switches the fragment into guess mode. It is checked before curType, so it wins
     * over any type.
     */
    public static final String TAB_GUESS = "tab_guess";

    public static final String BUNDLE_TAB_ID = "bundle_tab_id";

    public static final String BUNDLE_TAB_TITLE = "bundle_tab_title";

    /**
     * Key for the mode string. HOME and MORE decide which category observer may refill the
     * spinner, and RECOMMEND shows the AI radio title and hides the category button.
     */
    public static final String BUNDLE_TYPE = "bundle_type";
    public static final String BUNDLE_TYPE_MORE = "bundle_type_more";
    public static final String BUNDLE_TYPE_RECOMMEND = "bundle_type_recommend";
    public static final String BUNDLE_TYPE_HOME = "bundle_type_home";

    /**
     * Starts as "" rather than null, so the equals calls on it are safe before sendBundle supplies
     * a value.
     */
    private String mTabId = "";

    private String mTabTitle = "";

    private String curType;

    private TextView mFullProgramTabDetailTitleText;
    private RecyclerView mFullProgramTabDetailAlbumRecycler;

    private Spinner spinner;
    private View dividerView;
    private RelativeLayout lay_empty;
    private TextView tv_empty;
    private ImageView tv_drop;

    private ProgramViewModel mProgramViewModel;

    private CategoryAblumsAdapter mAdapter;

    private MySpinnerAdapter adapter;

    /**
     * The list instance handed to MySpinnerAdapter. Both category observers clear and refill it in
     * place, then notify the adapter.
     */
    List<MySpinnerAdapter.TabBean> spinnerList = new ArrayList<>();

    /**
     * Category switch button, shown only in the plain category mode.
     */
    private TextView category_btn;//分类切换按钮

    @Override
    public int getLayout() {
        return R.layout.full_program_tab_detail_fragment;
    }

    /**
     * Takes the ProgramViewModel from the MainViewModel singleton. loadData does nothing while
     * this is still null.
     */
    @Override
    protected void initData() {
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    @Override
    public void initView(View rootView) {
        mFullProgramTabDetailTitleText = rootView.findViewById(R.id.full_program_tab_detail_title_text);
        mFullProgramTabDetailAlbumRecycler = rootView.findViewById(R.id.full_program_tab_detail_album_recycler);
        spinner = rootView.findViewById(R.id.spinner);
        dividerView = rootView.findViewById(R.id.view);
        lay_empty = rootView.findViewById(R.id.lay_empty);
        tv_empty = rootView.findViewById(R.id.tv_empty);
        tv_drop = rootView.findViewById(R.id.tv_drop);
        category_btn = rootView.findViewById(R.id.category_btn);


        // The back image and the title text both close the host activity, if there is one.
        rootView.findViewById(R.id.return_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseActivity() != null) {
                    getBaseActivity().finish();
                }
            }
        });

        // These listeners only log, but giving a view a click listener makes it clickable, so taps
        // on these areas are consumed here.
        rootView.findViewById(R.id.lay1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.D(TAG, "click lay1");
            }
        });
        rootView.findViewById(R.id.lay_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.D(TAG, "click lay_root");
            }
        });
        lay_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.D(TAG, "click lay_empty");
            }
        });

        mFullProgramTabDetailTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseActivity() != null) {
                    getBaseActivity().finish();
                }
            }
        });


        category_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network a toast is shown and the full category activity is not opened.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                    return;
                }
                Intent intent = new Intent(getContext(), FullProgramTabAllFloatActivity.class);
                startActivity(intent);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The adapters are created before initSubscribe because the observers call mAdapter and
        // adapter.
        initAdapter();
        initSpinner();
        initSubscribe();
        // Three modes. A "tab_guess" id gives the guess title. Otherwise the recommend type gives
        // the AI radio title and hides the category button. Any other type shows mTabTitle with
        // the category button visible. The spinner, divider and drop arrow are hidden in every
        // branch.
        if (mTabId.equals(TAB_GUESS)) {
            mFullProgramTabDetailTitleText.setText(getString(R.string.program_guess));
            spinner.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            tv_drop.setVisibility(View.GONE);
        } else if (curType.equals(BUNDLE_TYPE_RECOMMEND)) {
            mFullProgramTabDetailTitleText.setText(getString(R.string.program_ai_radio));
            category_btn.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            tv_drop.setVisibility(View.GONE);
        } else {
            mFullProgramTabDetailTitleText.setText(mTabTitle);
            category_btn.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            tv_drop.setVisibility(View.GONE);
        }
        loadData();
        return rootView;
    }

    /**
     * Fills the spinner from spinnerList. Choosing an entry only logs the current title and does
     * not load another category.
     */
    private void initSpinner() {
        adapter = new MySpinnerAdapter(getContext(), spinnerList);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.D(TAG, "onItemSelected:" + mTabTitle);
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initAdapter() {
        // Albums scroll horizontally. A HorizontalItemDecoration built with 40 adds the spacing
        // between items.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mFullProgramTabDetailAlbumRecycler.setLayoutManager(layoutManager);
        mFullProgramTabDetailAlbumRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));

        // The adapter starts empty; updateTabAll fills it once the view model publishes albums.
        mAdapter = new CategoryAblumsAdapter(getContext(), new ArrayList<>(0));
        /**
         * 播放按钮点击，播放第一条
         */
        mAdapter.setOnPlayIconClickListener(new CategoryAblumsAdapter.onPlayIconClickListener() {
            @Override
            public void onPlayIconClick(ProgramAlbum programAlbum) {
                LogUtil.D(TAG, "onPlayIconClick");

                // The play order defaults to true. It takes the view model's current order only
                // when the playing track belongs to the same album, so resuming an album keeps its
                // order.
                boolean isOrder = true;
                if (mProgramViewModel.getCurProgramTrack() != null) {
                    if (mProgramViewModel.getCurProgramTrack().getAlbumId().equals(programAlbum.getAlbumId())) {
                        isOrder = mProgramViewModel.isOrder();
                    }
                }

                // mProgramTabAlbumInfo stays null until the first tab album delivery, so taps
                // before that always take the normal path.
                if (mProgramTabAlbumInfo != null) {
                    // Selected category "-2" is the paid category, where the play icon goes
                    // through clickPayAlbum with clickPlayButton set to true.
                    if (mProgramTabAlbumInfo.mSelectedCateId.equals("-2")) {
                        //点击付费分类下的播放按钮，同点击该专题
                        clickPayAlbum(programAlbum, true, isOrder);
                        return;
                    }
                }

                // The normal play icon path asks the view model to search and play page 1 of the
                // album; the isOrder computed above is used only by the paid branch.
                mProgramViewModel.getSearchTrackByAlbumIdPlay(programAlbum.getAlbumName(), programAlbum.getAlbumId(), 1, true);
            }
        });


        /**
         *  列表的专题条目点击
         */
        mAdapter.setOnItemClickListener(new com.iflytek.autofly.cur.v.media.program_adapter.BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(Object data, int pos) {
                // Same order rule as the play icon. Example: if album A is playing with isOrder
                // false, tapping album A passes false, while tapping album B passes true.
                boolean isOrder = true;

                ProgramAlbum programAlbum = (ProgramAlbum) data;
                if (mProgramViewModel.getCurProgramTrack() != null) {
                    if (mProgramViewModel.getCurProgramTrack().getAlbumId().equals(programAlbum.getAlbumId())) {
                        isOrder = mProgramViewModel.isOrder();
                    }
                }

                if (mProgramTabAlbumInfo != null) {
                    if (mProgramTabAlbumInfo.mSelectedCateId.equals("-2")) {
                        //点击付费分类下的专题
                        clickPayAlbum(programAlbum, false, isOrder);
                        return;
                    }
                }

                // A normal album tap passes the computed order and the host activity to the view
                // model.
                mProgramViewModel.getSearchTrackByAlbumIdEx(programAlbum.getAlbumName(), programAlbum.getAlbumId(), 1, isOrder, true, getBaseActivity());
            }
        });
        mFullProgramTabDetailAlbumRecycler.setAdapter(mAdapter);
    }

    /**
     * Sends both kinds of paid album tap to the view model. clickPlayButton tells whether the tap
     * came from the play icon or the album itself.
     */
    private void clickPayAlbum(ProgramAlbum programAlbum, boolean clickPlayButton, boolean isOrder) {
        mProgramViewModel.getSearchTrackByAlbumIdPay(programAlbum, 1, isOrder, clickPlayButton, getBaseActivity());
    }

    private void initSubscribe() {
        LogUtil.D(TAG, "initSubscribe");

        mProgramViewModel.subscribeProgramTabAlbumInfo(this, new Observer<ProgramTabAlbumInfo>() {
            @Override
            public void onChanged(ProgramTabAlbumInfo programTabAlbumInfo) {
                LogUtil.D(TAG, "subscribeProgramTabAlbumInfo");

                // The latest info is kept for the click handlers, which read mSelectedCateId from
                // it.
                mProgramTabAlbumInfo = programTabAlbumInfo;
                // 显示专题列表
                updateTabAll(programTabAlbumInfo.mTabAlbumList,
                        programTabAlbumInfo.mSelectedCateName,
                        programTabAlbumInfo.mSelectedCateId,
                        programTabAlbumInfo.showEmpty);
            }
        });


        //监听当前播放
        mProgramViewModel.subscribeStateProgramInfo(this, new Observer<CurProgramInfo>() {
            @Override
            public void onChanged(CurProgramInfo curProgramInfo) {
                LogUtil.D(TAG, "subscribeStateProgramInfo");

                //刷新列表，显示播放状态
                List<ProgramAlbum> list = new ArrayList<>(mAdapter.getData());
                mAdapter.resetData(list);
            }
        });


        //监听分类列表
        mProgramViewModel.subscribeProgramHomeInfo(this, new Observer<ProgramHomeInfo>() {
            @Override
            public void onChanged(ProgramHomeInfo programHomeInfo) {
                LogUtil.D(TAG, "subscribeProgramHomeInfo");

                // Only the home type builds its spinner from the home categories; other types
                // ignore this data.
                if (!curType.equals(BUNDLE_TYPE_HOME)) {
                    return;
                }

                spinnerList.clear();
                // Each home type entry becomes one spinner TabBean carrying its type id and name.
                List<ProgramHomeEntity.TypeDataBean.TypeListBean> typeList = programHomeInfo.mProgramHomeEntity.getTypeData().getTypeList();
                for (ProgramHomeEntity.TypeDataBean.TypeListBean typeInfoEntity : typeList) {
                    MySpinnerAdapter.TabBean tabBean = new MySpinnerAdapter.TabBean();
                    tabBean.mTabId = typeInfoEntity.getTypeId();
                    tabBean.mTabTitle = typeInfoEntity.getTypeName();
                    spinnerList.add(tabBean);
                }

                //spinner选中当前分类
                for (int i = 0; i < spinnerList.size(); i++) {
                    if (mTabId.equals(spinnerList.get(i).mTabId) && mTabTitle.equals(spinnerList.get(i).mTabTitle)) {
                        spinner.setSelection(i);
                    }
                }

                //刷新列表
                adapter.notifyDataSetChanged();

                //修改下拉框高度
                if (spinnerList.size() > 10) {
                    try {
                        Field popup = Spinner.class.getDeclaredField("mPopup");
                        popup.setAccessible(true);

                        // Get private mPopup member variable and try cast to ListPopupWindow
                        android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner);
                        // Set popupWindow height to 460px
                        popupWindow.setHeight(460);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        //监听分类列表
        mProgramViewModel.subscribeProgramTabInfo(this, new Observer<ProgramTabInfo>() {
            @Override
            public void onChanged(ProgramTabInfo programTabInfo) {
                LogUtil.D(TAG, "subscribeProgramTabInfo");

                // Only the more type builds its spinner from the tab list; other types ignore this
                // data.
                if (!curType.equals(BUNDLE_TYPE_MORE)) {
                    return;
                }

                spinnerList.clear();
                // Same conversion as the home observer, but the entries come from
                // programTabInfo.mTabList.
                List<CategoryListEntity.TypeInfoEntity> typeList = programTabInfo.mTabList;
                for (CategoryListEntity.TypeInfoEntity typeInfoEntity : typeList) {
                    MySpinnerAdapter.TabBean tabBean = new MySpinnerAdapter.TabBean();
                    tabBean.mTabId = typeInfoEntity.getTypeId();
                    tabBean.mTabTitle = typeInfoEntity.getTypeName();
                    spinnerList.add(tabBean);
                }

                //spinner选中当前分类
                for (int i = 0; i < spinnerList.size(); i++) {
                    if (mTabId.equals(spinnerList.get(i).mTabId) && mTabTitle.equals(spinnerList.get(i).mTabTitle)) {
                        spinner.setSelection(i);
                    }
                }

                //刷新列表
                adapter.notifyDataSetChanged();

                //修改下拉框高度
                if (spinnerList.size() > 10) {
                    try {
                        Field popup = Spinner.class.getDeclaredField("mPopup");
                        popup.setAccessible(true);

                        // Get private mPopup member variable and try cast to ListPopupWindow
                        android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner);
                        // Set popupWindow height to 460px
                        popupWindow.setHeight(460);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The last ProgramTabAlbumInfo delivered to the tab album observer, or null until the first
     * delivery.
     */
    private ProgramTabAlbumInfo mProgramTabAlbumInfo;

    /**
     * Requests the first page for the current mode and returns nothing; the list is drawn when the
     * tab album observer fires.
     */
    private void loadData() {
        LogUtil.D(TAG, "loadData");

        if (mProgramViewModel == null) {
            return;
        }

        //加载第一页数据
        if (mTabId.equals(TAB_GUESS)) {
            // Guess mode asks for page 1 with 20 as the size argument. The recommend and category
            // branches make the same getAlbumByTabId call with the stored title and id.
            mProgramViewModel.getAlbumGuess(1, 20);
        } else if (curType.equals(BUNDLE_TYPE_RECOMMEND)) {
            mProgramViewModel.getAlbumByTabId(mTabTitle, mTabId);
        } else {
            mProgramViewModel.getAlbumByTabId(mTabTitle, mTabId);
        }
    }

    /**
     * Draws one delivered album list. selectTabName and selectTabId are received but not read.
     */
    private void updateTabAll(List<ProgramAlbum> albumList, String selectTabName, String selectTabId, boolean showEmpty) {
        // A null or empty list clears the adapter. The empty layout appears only when showEmpty is
        // true, so a delivery with showEmpty false leaves a blank row with no empty message.
        if (albumList == null || albumList.size() <= 0) {
            LogUtil.D(TAG, "updateTabAll, mAlbumList no data, showEmpty:" + showEmpty);
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            if (showEmpty) {
                lay_empty.setVisibility(View.VISIBLE);
            } else {
                lay_empty.setVisibility(View.GONE);
            }
            return;
        }

        LogUtil.D(TAG, "updateTabAll, mAlbumList has data");

        // Resets the title with the same mode rules as onCreateView.
        if (mTabId.equals(TAB_GUESS)) {
            mFullProgramTabDetailTitleText.setText(getString(R.string.program_guess));
        } else if (curType.equals(BUNDLE_TYPE_RECOMMEND)) {
            mFullProgramTabDetailTitleText.setText(getString(R.string.program_ai_radio));
        } else {
            mFullProgramTabDetailTitleText.setText(mTabTitle);
        }

        lay_empty.setVisibility(View.GONE);

        // The adapter gets its own list rather than the one held in ProgramTabAlbumInfo.
        List<ProgramAlbum> list = new ArrayList<>(albumList);

        mAdapter.resetData(list);
        // Each new list starts from its first album instead of keeping the old scroll position.
        mFullProgramTabDetailAlbumRecycler.scrollToPosition(0);
    }


    /**
     * Reads id, title and type, each defaulting to "", and leaves the fields unchanged when the
     * bundle is null. If the view already exists the data is reloaded right away; otherwise
     * onCreateView loads it. All three branches make the same loadData call, and false is always
     * returned.
     */
    @Override
    public boolean sendBundle(Bundle bundle) {
        LogUtil.D(TAG, "sendBundle");

        if (bundle != null) {
            //分类id
            String id = bundle.getString(BUNDLE_TAB_ID, "");
            mTabId = id;

            //分类标题
            String title = bundle.getString(BUNDLE_TAB_TITLE, "");
            mTabTitle = title;

            //分类类型
            String type = bundle.getString(BUNDLE_TYPE, "");
            curType = type;

            if (rootView != null) {
                if (mTabId.equals(TAB_GUESS)) {
                    loadData();
                } else if (curType.equals(BUNDLE_TYPE_RECOMMEND)) {
                    loadData();
                } else {
                    loadData();
                }
            }
        }

        return false;
    }
}
