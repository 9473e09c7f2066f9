/*
 * Drives a search screen for music, program albums and online radio. Each edit of the key field
 * copies the text into searchKtValue and switches the layout: empty text shows hot words and
 * history, other text shows match suggestions and requests them. A search can start from the
 * keyboard action, a tab radio button, or a history, hot or match item. It records history, resets
 * mPageNo, shows the result area and, based on mSearchType, sends the request to one of three view
 * models. Results arrive through the observers attached in registerSubscribe, which fill one
 * shared LoadMoreRecyclerView and swap its layout manager and adapter per type. mIsLogin gates
 * music searches, and mPageNo tells the observers whether a reply is a first page or a later one.
 */
package com.iflytek.autofly.music.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicSearchInfo;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramSearchInfo;
import com.iflytek.autofly.cur.m.business.media.radio.RadioEntity;
import com.iflytek.autofly.cur.m.status.HotWordInfo;
import com.iflytek.autofly.cur.m.status.MatchWordInfo;
import com.iflytek.autofly.cur.m.status.SearchHistory;
import com.iflytek.autofly.cur.utils.KeyboardHelper;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.v.SearchKeyAdapter;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicInfoResultAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.BaseAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.SearchProgramAblumsAdapter;
import com.iflytek.autofly.cur.v.media.program_adapter.SearchRadioInfoAdapter;
import com.iflytek.autofly.cur.view.LoadMoreRecyclerView;
import com.iflytek.autofly.cur.vm.AppStatusViewModel;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.cur.vm.media.OnlineRadioViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.music.util.dialog.ConfirmDialog;
import com.iflytek.autofly.program.category.GridSpaceItemDecoration;
import com.iflytek.autofly.program.category.LinearSpaceItemDecoration;
import com.iflytek.autofly.program.category.ListType;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:网络搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Only these three values are handled by doSearch, onLoadMoreCall and the tab buttons; any
	 * other mSearchType makes doSearch do nothing.
	 */
	public static final int SEARCH_TYPE_MUSIC_INFO = 0;//音乐搜索
	public static final int SEARCH_TYPE_PROGRAM_ALBUM = 3;//节目专辑搜索
	public static final int SEARCH_TYPE_RADIO_INFO = 4;//在线电台搜索
	/**
	 * A mPageNo equal to this value marks a fresh search: searchMusic and searchProgram clear
	 * their adapters, and the music and program observers rebind the list instead of treating an
	 * empty reply as the end of paging.
	 */
	public static  final int START_PAGE_NUMBER=1;//页码初始值

	/**
	 * Starts at 0, which is SEARCH_TYPE_MUSIC_INFO, so a history or hot word click before any tab
	 * change searches music.
	 */
	private int mSearchType = 0;
	/**
	 * Set only by mUserInfoObserver: true once user info with a non-null userInfoEntity arrives,
	 * false when user info or its entity is null. searchMusic and mMusicObserver both check it.
	 */
	private boolean mIsLogin = false;
	/**
	 * Built on the first delete-history click and reused on later clicks, so the listener is
	 * attached once.
	 */
	private ConfirmDialog dialog;
	/**
	 * 清空搜索之后的历史记录
	 */
	ConfirmDialog.OnClickListener confirmListener = new ConfirmDialog.OnClickListener() {
		@Override
		public void onCancel(Dialog dialog) {

		}

		@Override
		public void onConfim(Dialog dialog, Object obj) {
			mAppStatusViewModel.deleteHistory(null);
			mHistoryAdapter.replaceData(Collections.<String>emptyList());
		}
	};
	/**
	 * Attached to the three tab buttons. When there is no network on ACTION_DOWN, it shows a toast
	 * and returns true, consuming the touch so the button's own handling never runs; the tab stays
	 * unchecked and onCheckedChanged starts no search. Returning false otherwise lets the normal
	 * click go on.
	 */
	private OnTouchListener netCheckListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!NetWorkUtils.isNetworkConnected()) {
						ToastUtil.getInstance().showText(R.string.tip_net_error);
						Log.i(TAG, "onTouch: 111111111");
						return true;
					}
					break;
			}
			return false;
		}
	};
	private EditText mSearchKeyText;
	//editText icon清空按钮
	ImageView editClear;
	FrameLayout returnImg;
	FrameLayout mSearchMatchLayout;
	RecyclerView mSearchMatchRecycler;
	ImageView mMatchLimitImg;

	LinearLayout mSearchHistoryLayout;
	RecyclerView mSearchHotRecycler;

	TextView mHotNoFindData;

	TextView mHotRefreshTv;//热词刷新

	ImageView mHistoryLimitImg;

	LinearLayout mSearchHotLayout;

	RecyclerView mSearchHistoryRecycler;
	TextView mDeleteHistoryTv;

	LinearLayout mSearchContentResultLayout;

	RelativeLayout mSeacherContentResultRl;

	RadioGroup mSearchTabLayout;
	RadioButton musicRB;
	RadioButton programRB;
	RadioButton radioRB;


	LinearLayout mSearchLoginLayout;
	TextView mSearchLoginBtn;

	/**
	 * The only result list. It serves music, program and radio results; searchRadio and the music
	 * and program observers replace its layout manager and adapter to match the active type.
	 */
	LoadMoreRecyclerView mSearchMusicResultRecycler;//分页加载

	TextView noDataTv;
	private SearchKeyAdapter mMatchAdapter;
	private SearchKeyAdapter mHotAdapter;
	private SearchKeyAdapter mHistoryAdapter;
	private MusicInfoResultAdapter mMusicInfoResultAdapter;
	private SearchProgramAblumsAdapter mProgramAlbumsAdapter;
	private SearchRadioInfoAdapter mRadioInfoAdapter;

	/**
	 * Reset in search(), incremented in onLoadMoreCall, and read by searchMusic, searchProgram and
	 * the music and program observers.
	 */
	private int mPageNo = START_PAGE_NUMBER;
	private MusicViewModel mMusicViewModel;
	private ProgramViewModel mProgramViewModel;
	private OnlineRadioViewModel mRadioViewModel;
	private AccountViewModel mAccountViewModel;
	private AppStatusViewModel mAppStatusViewModel;

	/**
	 * Copy of the edit text, refreshed at the start of onTextChanged even when offline. Searches,
	 * paging and result observers all read it trimmed, so a key of only spaces counts as empty.
	 */
	private String searchKtValue="";
	/**
	 * The order matters: initView creates the adapters that initListener wires up, and initData
	 * fetches the view models that registerSubscribe and the listeners use. registerSubscribe runs
	 * last because its observers depend on both.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_fragment);
		initView();
		initListener();
		initData();
		registerSubscribe();
	}

	/**
	 * 初始化View
	 */
	private void initView() {

		mSearchKeyText = (EditText) findViewById(R.id.search_key_text);
		editClear = (ImageView) findViewById(R.id.tv_clear);
		returnImg = (FrameLayout) findViewById(R.id.return_img);
		//匹配内容
		mSearchMatchLayout = (FrameLayout) findViewById(R.id.frament_search_match);
		mSearchMatchRecycler = (RecyclerView) findViewById(R.id.search_match_recycler);
		mMatchLimitImg = (ImageView) findViewById(R.id.match_over_limit_img);
		//历史搜索
		mSearchHistoryLayout = (LinearLayout) findViewById(R.id.search_history_layout);
		mSearchHotRecycler = (RecyclerView) findViewById(R.id.search_hot_recycler);
		mHotNoFindData = (TextView) findViewById(R.id.hot_no_find_data);
		mHotRefreshTv = (TextView) findViewById(R.id.search_hot_refresh_img);//热词刷新
		mHistoryLimitImg = (ImageView) findViewById(R.id.hot_over_limit_img);
		mSearchHotLayout = (LinearLayout) findViewById(R.id.search_hot_layout);
		//历史和热词
		mSearchHistoryRecycler = (RecyclerView)findViewById( R.id.search_history_recycler);
		mDeleteHistoryTv = (TextView) findViewById(R.id.search_history_delete_img);
		//搜索结果
		mSearchContentResultLayout = (LinearLayout) findViewById(R.id.search_content_result);
		mSeacherContentResultRl = (RelativeLayout) findViewById(R.id.fragment_content_result_rl);
		mSearchTabLayout = (RadioGroup) findViewById(R.id.search_tab_layout);
		musicRB = (RadioButton) findViewById(R.id.search_music_info_text);
		programRB = (RadioButton)  findViewById(R.id.search_program_album_text);
		radioRB = (RadioButton) findViewById(R.id.search_radio_info_text);
		//登录
		mSearchLoginLayout = (LinearLayout) findViewById(R.id.login_layout);
		mSearchLoginBtn = (TextView) findViewById(R.id.search_login_btn);
		//搜索结果recyclerview
		mSearchMusicResultRecycler = (LoadMoreRecyclerView) findViewById(R.id.search_music_result_recycler);
		//没有搜索到结果的返回
		noDataTv = (TextView) findViewById(R.id.no_data_tv);
		// The music layout is a 3-column vertical grid. mMusicObserver rebuilds the same grid on
		// each first page, because radio and program results replace it with 4 columns.
		mSearchMusicResultRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, OrientationHelper.VERTICAL, false));
		mSearchMusicResultRecycler.addItemDecoration(new GridSpaceItemDecoration(3, new Rect(0, 0, 30, 15)));


		// One decoration instance is shared by the history, hot and match horizontal lists, adding
		// 20 px on the left of each item.
		LinearSpaceItemDecoration horizontalItemDecoration = new LinearSpaceItemDecoration(ListType.TYPE_CATEGORY,
				new Rect(20, 0, 0, 0));
		LinearLayoutManager historyLLM = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
		mSearchHistoryRecycler.setLayoutManager(historyLLM);
		mSearchHistoryRecycler.addItemDecoration(horizontalItemDecoration);
		LinearLayoutManager hotLLM = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
		mSearchHotRecycler.setLayoutManager(hotLLM);
		mSearchHotRecycler.addItemDecoration(horizontalItemDecoration);
		LinearLayoutManager matchLLM = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
		mSearchMatchRecycler.setLayoutManager(matchLLM);
		mSearchMatchRecycler.addItemDecoration(horizontalItemDecoration);
		//配置adapter
		mMatchAdapter = new SearchKeyAdapter(false);
		mSearchMatchRecycler.setAdapter(mMatchAdapter);
		mHotAdapter = new SearchKeyAdapter(false);
		mSearchHotRecycler.setAdapter(mHotAdapter);
		mHistoryAdapter = new SearchKeyAdapter(true);
		mSearchHistoryRecycler.setAdapter(mHistoryAdapter);
		// The result adapters start empty and none is set on the result list here. An adapter is
		// bound only by searchRadio or by the first non-empty music or program reply.
		mMusicInfoResultAdapter = new MusicInfoResultAdapter(getContext(), new ArrayList<>(0));
		mProgramAlbumsAdapter = new SearchProgramAblumsAdapter(getContext(), new ArrayList<ProgramAlbum>(0));
		mRadioInfoAdapter = new SearchRadioInfoAdapter(getContext(), new ArrayList<RadioInfo>(0));
		// The keyboard opens on the key field as soon as the screen is built.
		KeyboardHelper.getInstance().openKeyBoard(mSearchKeyText);
	}

	/**
	 * 初始化View的监听事件
	 */
	private void initListener() {
		//点击编辑框x号清除事件
		editClear.setOnClickListener(this);
		//返回事件
		returnImg.setOnClickListener(this);
		//清空搜索事件
		mDeleteHistoryTv.setOnClickListener(this);
		//热词刷新事件
		mHotRefreshTv.setOnClickListener(this);
		//登录事件
		mSearchLoginBtn.setOnClickListener(this);
		//Tab切换事件
		musicRB.setOnCheckedChangeListener(this);
		musicRB.setOnTouchListener(netCheckListener);
		programRB.setOnCheckedChangeListener(this);
		programRB.setOnTouchListener(netCheckListener);
		radioRB.setOnCheckedChangeListener(this);
		radioRB.setOnTouchListener(netCheckListener);
		//初始化键盘监听事件
		mSearchKeyText.setOnEditorActionListener(mOnEditorActionListener);
		//初始化内容改变事件
		mSearchKeyText.addTextChangedListener(mTextWatcher);
		//设置各个类型的RecycleView item点击事件
		mMatchAdapter.setOnItemClick(searchMatchAdapter);
		mHotAdapter.setOnItemClick(searchHotAdapter);
		mHistoryAdapter.setOnItemClick(searchHistoryClick);
		//设置音乐搜索结果监听事件
		mMusicInfoResultAdapter.setOnClickListener(mMusicOnClickListener);
		//设置节目搜索结果监听事件
		mProgramAlbumsAdapter.setOnPlayIconClickListener(mProgramOnClickListener);
		mProgramAlbumsAdapter.setOnItemClickListener(OnItemProgramClickListener);
		//设置电台搜索事件
		mRadioInfoAdapter.setOnPlayIconClickListener(mRadioOnClickListener);
		mRadioInfoAdapter.setOnItemClickListener(onRadioItemClickListener);
		//初始化上拉事件
		mSearchMusicResultRecycler.setOnLoaderListener(loadMoreRecyclerView);
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
		// Every view model comes from MainViewModel.getInstance(); the search requests and
		// observers below all go through these five references.
		mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
		mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
		mRadioViewModel = MainViewModel.getInstance().getOnlineRadioViewModel();
		mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
		mAppStatusViewModel = MainViewModel.getInstance().getAppStatusViewModel();
	}

	/**
	 * 搜索跳转界面
	 *
	 * @param searchType
	 */
	private void search(int searchType) {
		// Works from searchKtValue, not from any argument, so item clicks call setSearchEt first
		// and let the text watcher update the field. An empty trimmed key or no network returns
		// silently, leaving mSearchType and the page unchanged. The type and page are stored
		// before doSearch because doSearch switches on mSearchType and the searchers compare
		// mPageNo with START_PAGE_NUMBER.
		Log.i("test_search", "search: "+searchType);
		String seacherValue = this.searchKtValue.trim();
		if (TextUtils.isEmpty(seacherValue) || !NetWorkUtils.isNetworkConnected(SearchActivity.this)) {
			return;
		}
		//搜索跳转之后隐藏键盘
		KeyboardHelper.getInstance().hideKeyBoard(mSearchKeyText);
		mAppStatusViewModel.addHistory(seacherValue);
		mSearchType = searchType;
		// Resetting to page 1 makes searchMusic and searchProgram clear old results, and makes the
		// observers rebind the list for this new query.
		this.mPageNo = START_PAGE_NUMBER;
		showContentResultView();
		doSearch(seacherValue);
	}

	/**
	 * Sends the key to the searcher for the current type. There is no default branch, so an
	 * unknown type sends no request.
	 */
	private void doSearch(String keyword) {
		switch (mSearchType) {
			case SEARCH_TYPE_MUSIC_INFO:
				searchMusic(keyword);
				break;
			case SEARCH_TYPE_PROGRAM_ALBUM:
				searchProgram(keyword);
				break;
			case SEARCH_TYPE_RADIO_INFO:
				searchRadio(keyword);
				break;
		}
	}

	/**
	 * 搜索音乐
	 *
	 * @param keyword
	 */
	private void searchMusic(String keyword) {
		// If the music tab was not checked yet, this fires onCheckedChanged, which calls search
		// for the music type again before this method goes on; that inner call finds the tab
		// already checked. If the tab was already checked, no callback fires.
		musicRB.setChecked(true);
		if (mIsLogin) {
			// On a fresh search the old results are cleared and the result area is shown before
			// the request goes out, so stale items do not remain while the reply is pending.
			if (mPageNo==START_PAGE_NUMBER) {
				mMusicInfoResultAdapter.clear();
				showContentResultDateView(true);
			}
			// Always requests the first page. Later pages are requested only by onLoadMoreCall
			// with the incremented mPageNo.
			mMusicViewModel.searchMusicInfoByKey(keyword, START_PAGE_NUMBER);
		} else {
			// Without login no request is sent; the login layout replaces the result area.
			showLoginView();
		}
	}

	/**
	 * 搜索节目
	 *
	 * @param keyword
	 */
	private void searchProgram(String keyword) {
		// Checking the tab can re-enter search through onCheckedChanged, as with the music tab.
		// Result visibility is left to mProgramObserver, and no login check applies.
		programRB.setChecked(true);
		if (mPageNo==START_PAGE_NUMBER) {
			mProgramAlbumsAdapter.clear();
		}
		mProgramViewModel.searchProgramAlbumByKey(keyword, START_PAGE_NUMBER);
	}

	/**
	 * 搜索电台
	 *
	 * @param keyword
	 */
	private void searchRadio(String keyword) {
		// Radio has no paging: there is no page check here and no radio case in onLoadMoreCall.
		// Unlike music and program, the 4-column grid and the radio adapter are bound right away
		// instead of in the observer.
		radioRB.setChecked(true);
		mRadioViewModel.searchOnLineRadioByKey(keyword);
		mSearchMusicResultRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, OrientationHelper.VERTICAL, false));
		mSearchMusicResultRecycler.setAdapter(mRadioInfoAdapter);
	}

	/**
	 * 设置文本
	 *
	 * @param s
	 */
	private void setSearchEt(String s) {
		// setText fires mTextWatcher, which updates searchKtValue and switches to the match view.
		// showContentResultView then runs after it and overrides that layout with the result area.
		// The cursor is moved to the end of the text.
		mSearchKeyText.setText(s);
		mSearchKeyText.setSelection(mSearchKeyText.length());
		showContentResultView();
	}


	/**
	 * 显示内容结果的界面，不同tab的数据是否为空
	 * @param hasData
	 */
	private void showContentResultDateView(boolean hasData) {
		// With data, only the result list and the no-data text change. Without data, the hot-word
		// layout is shown again next to the no-data text, and the result list is hidden.
		if (hasData) {
			mSeacherContentResultRl.setVisibility(View.VISIBLE);
			noDataTv.setVisibility(View.GONE);
		}else {
			mSearchHotLayout.setVisibility(View.VISIBLE);
			mSeacherContentResultRl.setVisibility(View.GONE);
			noDataTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示内容界面
	 */
	private void showContentResultView() {
		// Hides every non-result section, including login, and shows the tabs. The visibility of
		// the result list itself is left to showContentResultDateView and showLoginView.
		noDataTv.setVisibility(View.GONE);
		mSearchMatchLayout.setVisibility(View.GONE);
		mSearchHotLayout.setVisibility(View.GONE);
		mSearchHistoryLayout.setVisibility(View.GONE);
		//不显示登录，显示内容布局
		mSearchLoginLayout.setVisibility(View.GONE);
		mSearchContentResultLayout.setVisibility(View.VISIBLE);
		mSearchTabLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示登录的界面
	 */
	private void showLoginView() {
		mSearchLoginLayout.setVisibility(View.VISIBLE);
		mSeacherContentResultRl.setVisibility(View.GONE);
		noDataTv.setVisibility(View.GONE);
	}

	/**
	 * 显示初始界面
	 */
	private void showHotView(boolean needHistory) {
		//显示热词
		if (needHistory) {
			mSearchHotLayout.setVisibility(View.VISIBLE);
		}else {
			mSearchHotLayout.setVisibility(View.GONE);
		}

		editClear.setVisibility(View.GONE);
		//不显示匹配和内容
		mSearchMatchLayout.setVisibility(View.GONE);
		mSearchContentResultLayout.setVisibility(View.GONE);
		mSearchTabLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示历史纪录
	 */
	private void showHistoryView(boolean needHistory) {
		//显示历史纪录
		if (needHistory) {
			mSearchHistoryLayout.setVisibility(View.VISIBLE);
		}else {
			mSearchHistoryLayout.setVisibility(View.GONE);
		}
		mSearchHotLayout.setVisibility(View.VISIBLE);

		//不显示匹配和内容
		mSearchMatchLayout.setVisibility(View.GONE);
		mSearchContentResultLayout.setVisibility(View.GONE);
		mSearchTabLayout.setVisibility(View.GONE);
	}

	/**
	 * The hot list and mHistoryLimitImg switch together, and the no-data text takes the opposite
	 * visibility.
	 */
	private void showHotFindData(boolean hasData) {
		if (hasData) {
			mHistoryLimitImg.setVisibility(View.VISIBLE);
			mSearchHotRecycler.setVisibility(View.VISIBLE);
			mHotNoFindData.setVisibility(View.GONE);
		}else {
			mHistoryLimitImg.setVisibility(View.GONE);
			mSearchHotRecycler.setVisibility(View.GONE);
			mHotNoFindData.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 显示匹配的内容
	 */
	private void showMatchView() {
		// Called only for non-empty text, so the clear icon becomes usable.
		editClear.setVisibility(View.VISIBLE);

		mSearchMatchLayout.setVisibility(View.VISIBLE);
		mSearchHotLayout.setVisibility(View.GONE);
		mSearchHistoryLayout.setVisibility(View.GONE);
		mSearchContentResultLayout.setVisibility(View.GONE);
		mSearchTabLayout.setVisibility(View.GONE);
	}

	/**
	 * 历史纪录的点击事件
	 */
	SearchKeyAdapter.OnItemClick searchHistoryClick = new SearchKeyAdapter.OnItemClick() {
		@Override
		public void clickContent(String item, int pos) {
			// The network is checked here because search() returns silently when offline; this way
			// the user gets a toast. The search uses the current tab's type.
			if (!NetWorkUtils.isNetworkConnected(getActivity())) {
				ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
				return;
			}
			setSearchEt(item);
			search(mSearchType);
		}

		@Override
		public void clickDel(String item, int pos) {
			// Only the deletion request is sent. The list refresh comes through mHistoryObserver.
			mAppStatusViewModel.deleteHistory(item);
		}
	};

	/**
	 * 热词的点击事件
	 */
	SearchKeyAdapter.OnItemClick searchHotAdapter = new SearchKeyAdapter.OnItemClick() {

		@Override
		public void clickContent(String item, int pos) {
			if (!NetWorkUtils.isNetworkConnected(getActivity())) {
				ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
				return;
			}
			setSearchEt(item);
			search(mSearchType);
			// The word is reported to the collector after the search with the value 3. Match
			// clicks pass 2 and the editor action passes 1.
			ChangAnDataCollector.getInstance().buildMusicSearchParam(item, 3);
		}

		@Override
		public void clickDel(String item, int pos) {
		}
	};

	/**
	 * 匹配item点击事件
	 */
	SearchKeyAdapter.OnItemClick searchMatchAdapter = new SearchKeyAdapter.OnItemClick() {

		@Override
		public void clickContent(String item, int pos) {
			if (!NetWorkUtils.isNetworkConnected(getActivity())) {
				ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
				return;
			}
			setSearchEt(item);
			// Match suggestions always search music, whatever tab was active before; the tab
			// switches to music inside searchMusic.
			search(SEARCH_TYPE_MUSIC_INFO);
			ChangAnDataCollector.getInstance().buildMusicSearchParam(item, 2);
		}

		@Override
		public void clickDel(String item, int pos) {
		}
	};

	BaseAdapter.OnItemClickListener OnItemProgramClickListener = new BaseAdapter.OnItemClickListener() {
		@Override
		public void onClick(Object item, int pos) {
			// Assumes the program adapter only holds ProgramAlbum items. The album name and id are
			// passed with page 1, two true flags and this activity.
			ProgramAlbum programAlbumEntity = (ProgramAlbum) item;
			mProgramViewModel.getSearchTrackByAlbumIdEx(programAlbumEntity.getAlbumName(), programAlbumEntity.getAlbumId(), START_PAGE_NUMBER, true, true, SearchActivity.this);
		}
	};

	BaseAdapter.OnItemClickListener onRadioItemClickListener = new BaseAdapter.OnItemClickListener() {
		@Override
		public void onClick(Object item, int pos) {
			// Plays the adapter's whole current list from the clicked position, using playToFull
			// instead of play as the play-icon listener does.
			List<RadioInfo> tmpList = mRadioInfoAdapter.getData();
			mRadioViewModel.playToFull(tmpList, "", pos);
		}
	};

	/**
	 * 音乐搜索每个item点击事件
	 */
	MusicInfoResultAdapter.OnItemOnClickListener mMusicOnClickListener = new MusicInfoResultAdapter.OnItemOnClickListener() {
		@Override
		public void onClick(int index, View view) {
			if (mMusicInfoResultAdapter.getItemList() == null || mMusicInfoResultAdapter.getItemList().size() == 0) {
				return;
			}
			//没有版权才提示
			if (!mMusicInfoResultAdapter.hasCopyRight(mMusicInfoResultAdapter.getItem(index))) {
				ToastUtil.getInstance().showText(R.string.music_no_copyright);
				return;
			}
			if (!mMusicInfoResultAdapter.hasVip(mMusicInfoResultAdapter.getItem(index))) {
				MusicLoginWindowManager.getInstance().createAndShowPurchase(mMusicInfoResultAdapter.getItem(index).getPicMax());
			} else {
				if (mMusicInfoResultAdapter.isPlaying(mMusicInfoResultAdapter.getItem(index))) {
					FullAudioPlayActivity.startFullAudioPlayActivity(ContextUtil.libContext, "25",FullAudioPlayActivity.OPENTYPE_LIST);
				} else {
					mMusicViewModel.play(mMusicInfoResultAdapter.getItemList(), index);
				}
			}
		}
	};

	/**
	 * 节目搜索每个item的点击事件
	 */
	SearchProgramAblumsAdapter.onPlayIconClickListener mProgramOnClickListener = new SearchProgramAblumsAdapter.onPlayIconClickListener() {
		@Override
		public void onPlayIconClick(ProgramAlbum programAlbumEntity) {
			String albumName = programAlbumEntity.getAlbumName();
			String albumId = programAlbumEntity.getAlbumId();
			mProgramViewModel.getSearchTrackByAlbumIdPlay(albumName, albumId, 1, true);
		}
	};

	/**
	 * 电台搜索每个item的点击事件
	 */
	SearchRadioInfoAdapter.onPlayIconClickListener mRadioOnClickListener = new SearchRadioInfoAdapter.onPlayIconClickListener() {
		@Override
		public void onPlayIconClick(RadioInfo radio) {
			// Finds the clicked radio's position by comparing radio ids. If no id matches, index
			// stays 0 and playback starts at the first item of the list.
			List<RadioInfo> tmpList = mRadioInfoAdapter.getData();
			int index = 0;
			for (int i = 0; i < tmpList.size(); i++) {
				if (tmpList.get(i).getRadioId().equals(radio.getRadioId())) {
					index = i;
					break;
				}
			}
			mRadioViewModel.play(tmpList, "", index);
		}
	};

	LoadMoreRecyclerView.OnLoader loadMoreRecyclerView = new LoadMoreRecyclerView.OnLoader() {
		@Override
		public void onLoadMoreCall() {
			// When offline the page is not incremented, so a later scroll retries the same page.
			if (!NetWorkUtils.isNetworkConnected(getActivity())) {
				ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
				return;
			}
			//加页码
			mPageNo++;

			switch (mSearchType) {
				case SEARCH_TYPE_MUSIC_INFO:
					mMusicViewModel.searchMusicInfoByKey(searchKtValue.trim(), mPageNo);
					break;
				case SEARCH_TYPE_PROGRAM_ALBUM:
					mProgramViewModel.searchProgramAlbumByKey(searchKtValue.trim(), mPageNo);
					break;
			}
		}
	};

	/**
	 * 键盘搜索事件
	 */
	private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


			// The collector call runs for every editor action, before the action id is checked.
			ChangAnDataCollector.getInstance().buildMusicSearchParam(searchKtValue,1);
			// For these action ids the event is consumed. An empty trimmed key shows a toast
			// instead of searching, and the current tab type is used. Any other id returns false
			// so the default handling still runs.
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| actionId == EditorInfo.IME_ACTION_DONE
					|| actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION
					|| actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
				if (TextUtils.isEmpty(searchKtValue.trim())) {
					ToastUtil.getInstance().showText("没有获取到搜索关键字");
					return true;
				}
				search(mSearchType);
				return true;
			}

			return false;
		}
	};

	/**
	 * 查询匹配，开始查询之前显示热词和历史
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Log.v(TAG, "tag_search-----------mTextWatcher");
			// Read from the field instead of from s, and stored before the network check, so
			// searches and observers see the latest text even when offline. Offline, the layout
			// stays as it was.
			searchKtValue = mSearchKeyText.getText().toString();

			if (!NetWorkUtils.isNetworkConnected(getActivity())) {
				ToastUtil.getInstance().showText(R.string.internet_disconnect_tip);
				return;
			}
			// Only an empty text takes this branch; a text of spaces has a non-zero length and
			// goes to the match path. For example, deleting the last character shows hot words,
			// shows history only if the adapter holds items, and reopens the keyboard.
			if (searchKtValue.length() == 0) {
				showHotView(true);
				if (mHistoryAdapter != null && mHistoryAdapter.getItemCount() > 0) {
					showHistoryView(true);
				}else {
					showHistoryView(false);
				}

				KeyboardHelper.getInstance().openKeyBoard(mSearchKeyText);
			} else {
				// Old suggestions are cleared before each request, so a new empty reply (which
				// mMatchObserver ignores) does not leave words from the previous text.
				if (mMatchAdapter != null && mMatchAdapter.getItemCount() > 0) {
					mMatchAdapter.replaceData(Collections.<String>emptyList());
				}
				mAppStatusViewModel.getMatchWord(searchKtValue);
				showMatchView();
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * 点击隐藏和刷新实现效果
	 */
	@Override
	public void onClick(View v) {
		// The history delete button only opens the confirm dialog; deletion happens in
		// confirmListener. Clearing the field with setText("") sends the text watcher down its
		// empty-text path to show hot words and history.
		switch (v.getId()) {
			case R.id.return_img:
				//点击返回 收起键盘
				KeyboardHelper.getInstance().hideKeyBoard(mSearchKeyText);
				finish();
				break;

			case R.id.search_history_delete_img:
				if (dialog == null) {
					dialog = new ConfirmDialog(SearchActivity.this, getString(R.string.common_cofirm_tip),
							getString(R.string.common_cofirm), getString(R.string.common_cancel));
					dialog.setClickListener(confirmListener);
				}
				dialog.show();
				break;

			case R.id.search_hot_refresh_img:
				mAppStatusViewModel.getHotWord();
				break;

			case R.id.search_login_btn:
				//点击登录跳转登录页面
				MusicLoginWindowManager.getInstance().createAndShow();
				break;
			//点击到清空编辑框
			case R.id.tv_clear:
				mSearchKeyText.setText("");
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only isChecked true starts a search, because the RadioGroup also reports the tab that
		// lost its check. Calls to setChecked from the searchers come through here too.
		switch (buttonView.getId()) {
			case R.id.search_music_info_text:
				if (isChecked) {
					search(SEARCH_TYPE_MUSIC_INFO);
				}
				break;
			case R.id.search_program_album_text:
				if (isChecked) {
					search(SEARCH_TYPE_PROGRAM_ALBUM);
				}
				break;
			case R.id.search_radio_info_text:
				if (isChecked) {
					search(SEARCH_TYPE_RADIO_INFO);
				}
				break;
		}
	}

	Observer<UserInfo> mUserInfoObserver = new Observer<UserInfo>() {
		@Override
		public void onChanged(UserInfo userInfo) {

			Log.v(TAG, "tag_search-----------mUserInfoObserver");
			// A null user clears mIsLogin but leaves the layout as it is.
			if (userInfo == null || userInfo.userInfoEntity == null) {
				mIsLogin = false;
			} else {
				if (mMusicInfoResultAdapter != null) {
					mMusicInfoResultAdapter.setUserInfo(userInfo);
				}
				// Searching or resetting the view happens only on the change from logged out to
				// logged in. Later updates while logged in only pass the user info to the music
				// adapter. With text present, a music search runs, replacing the login view that
				// an earlier search may have shown.
				if (!mIsLogin) {
					mIsLogin = true;
					//默认搜索音乐结果
					if (searchKtValue.length() == 0){
						//显示热词和历史搜索
						showHotView(true);
						showHistoryView(true);
					}else {
						search(SEARCH_TYPE_MUSIC_INFO);
					}

				}
			}
		}
	};

	Observer<SearchHistory> mHistoryObserver = new Observer<SearchHistory>() {
		@Override
		public void onChanged(SearchHistory searchHistory) {

			Log.v(TAG, "tag_search-----------mHistoryObserver");
			// On an empty history the adapter is emptied and the section is hidden.
			if (searchHistory == null || searchHistory.mSearchHistory == null || searchHistory.mSearchHistory.isEmpty()) {
				mHistoryAdapter.replaceData(Collections.<String>emptyList());
				showHistoryView(false);
			} else {
				// Non-empty history fills the adapter but does not make the section visible.
				// Visibility comes from onTextChanged and mUserInfoObserver.
				mHistoryAdapter.replaceData(searchHistory.mSearchHistory);
			}
		}
	};

	Observer<HotWordInfo> mHotObserver = new Observer<HotWordInfo>() {
		@Override
		public void onChanged(HotWordInfo hotWordInfo) {

			Log.v(TAG, "tag_search-----------mHotObserver");
			// An empty reply shows the no-data text but keeps any words already in the hot
			// adapter.
			if (hotWordInfo == null || hotWordInfo.mHotWords == null || hotWordInfo.mHotWords.isEmpty()) {
				showHotFindData(false);
			} else {
				mHotAdapter.replaceData(hotWordInfo.mHotWords);
				showHotFindData(true);
			}
		}
	};

	Observer<MatchWordInfo> mMatchObserver = new Observer<MatchWordInfo>() {
		@Override
		public void onChanged(MatchWordInfo matchWordInfo) {

			Log.v(TAG, "tag_search-----------mMatchObserver");
			// Empty replies change nothing; stale words were already cleared in onTextChanged. The
			// current field text is given to the adapter before the words.
			if (matchWordInfo == null || matchWordInfo.mMatchWords == null || matchWordInfo.mMatchWords.isEmpty()) {
				//暂时不处理
			} else {
				mMatchAdapter.setSeacherText(mSearchKeyText.getEditableText().toString());
				mMatchAdapter.replaceData(matchWordInfo.mMatchWords);
			}
		}
	};

	/**
	 * 音乐搜索数据结果观察者
	 */
	Observer<MusicSearchInfo> mMusicObserver = new Observer<MusicSearchInfo>() {
		@Override
		public void onChanged(MusicSearchInfo musicSearchInfo) {

			Log.v(TAG, "tag_search-----------mMusicObserver");
			// Replies are dropped when the key is empty or the user is not logged in.
			if (TextUtils.isEmpty(searchKtValue.trim()) || !mIsLogin) {
				return;
			}
			if (musicSearchInfo != null && musicSearchInfo.mMusicInfoList != null && musicSearchInfo.mMusicInfoList.size() > 0) {
				// On the first page the list is rebound to a 3-column grid with the music adapter,
				// because radio or program results may have replaced both.
				if (mPageNo == START_PAGE_NUMBER) {
					mMusicInfoResultAdapter.clear();
					//修改列表
					mSearchMusicResultRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, OrientationHelper.VERTICAL, false));
					mSearchMusicResultRecycler.setAdapter(mMusicInfoResultAdapter);
					showContentResultDateView(true);
				}
				//重置数据
				mMusicInfoResultAdapter.resetData(musicSearchInfo.mMusicInfoList);
			} else {
				// An empty later page shows a no-more toast and keeps the shown results. An empty
				// first page shows the no-data text.
				if (mPageNo != START_PAGE_NUMBER) {
					ToastUtil.getInstance().showText("没有更多数据了哦");
				}else {
					showContentResultDateView(false);
				}
			}
		}
	};

	/**
	 * 音乐当前播放结果观察者
	 */
	Observer<CurMusicInfo> mCurMusicObserver = new Observer<CurMusicInfo>() {
		@Override
		public void onChanged(CurMusicInfo curMusicInfo) {

			Log.v(TAG, "tag_search-----------mCurMusicObserver");
			// Passes the current track and its playing state to the adapter, which
			// mMusicOnClickListener later checks through isPlaying.
			if (mMusicInfoResultAdapter != null && curMusicInfo != null) {
				mMusicInfoResultAdapter.setCurrentItem(curMusicInfo.mCurMusic, curMusicInfo.isPlaying());
			}
		}
	};

	/**
	 * 节目唯数据结果观察者
	 */
	Observer<ProgramSearchInfo> mProgramObserver = new Observer<ProgramSearchInfo>() {
		@Override
		public void onChanged(ProgramSearchInfo programSearchInfo) {

			Log.v(TAG, "tag_search-----------mProgramObserver");

			// No login check here, unlike music. The first page rebinds a 4-column grid with the
			// program adapter.
			if (TextUtils.isEmpty(searchKtValue.trim())) {
				return;
			}
			if (programSearchInfo != null && programSearchInfo.mProgramAlbumList != null && programSearchInfo.mProgramAlbumList.size() > 0) {
				if (mPageNo == START_PAGE_NUMBER) {
					mProgramAlbumsAdapter.clear();
					//修改列表
					mSearchMusicResultRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, OrientationHelper.VERTICAL, false));
					mSearchMusicResultRecycler.setAdapter(mProgramAlbumsAdapter);
					showContentResultDateView(true);
				}
				//重置数据
				mProgramAlbumsAdapter.resetData(programSearchInfo.mProgramAlbumList);
				// Runs on every non-empty page, not only the first, so the list becomes visible
				// again after a no-data state.
				showContentResultDateView(true);
			} else {
				if (mPageNo != START_PAGE_NUMBER) {
					ToastUtil.getInstance().showText("没有更多数据了哦");
				}else {
					showContentResultDateView(false);
				}
			}
		}
	};

	/**
	 * 节目当前播放结果观察者
	 */
	Observer<CurProgramInfo> mCurProgramObserver = new Observer<CurProgramInfo>() {
		@Override
		public void onChanged(CurProgramInfo CurProgramInfo) {
			Log.v(TAG, "tag_search-----------mCurProgramObserver");
			// The payload is not read; the adapter is redrawn so the album items reflect the new
			// play state.
			mProgramAlbumsAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 电台搜索数据结果观察者
	 */
	Observer<RadioEntity> mRadioObserver = new Observer<RadioEntity>() {
		@Override
		public void onChanged(RadioEntity radioEntity) {

			Log.v("test_search", "tag_search-----------mRadioObserver");
			// Each non-empty reply replaces the adapter data with no page logic; an empty reply
			// shows the no-data text.
			if (TextUtils.isEmpty(searchKtValue.trim())) {
				return;
			}

			if (radioEntity != null && radioEntity.mRadioList != null && radioEntity.mRadioList.size() > 0) {
				mRadioInfoAdapter.resetData(radioEntity.mRadioList);
				showContentResultDateView(true);
			} else {
				showContentResultDateView(false);
			}
		}
	};

	/**
	 * 电台当前播放结果观察者
	 */
	Observer<Integer> mCurRadioObserver = new Observer<Integer>() {
		@Override
		public void onChanged(Integer state) {

			Log.v(TAG, "tag_search-----------mCurRadioObserver");
			// The state value is not read; the radio list is redrawn on each change.
			mRadioInfoAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 注册订阅
	 */
	protected void registerSubscribe() {
		// The hot-word request is sent before its observer is attached. Every observer is
		// registered with this activity as the owner.
		mAppStatusViewModel.getHotWord();
		mAccountViewModel.subscribeUserInfo(this, mUserInfoObserver);
		mAppStatusViewModel.subScribeSearchHistory(this, mHistoryObserver);
		mAppStatusViewModel.subScribeHotWord(this, mHotObserver);
		mAppStatusViewModel.subScribeMatchWord(this, mMatchObserver);
		mMusicViewModel.subScribeMusicSearchInfo(this, mMusicObserver);
		mMusicViewModel.subScribeCurMusicInfo(this, mCurMusicObserver);
		mProgramViewModel.subscribeProgramSearchInfo(this, mProgramObserver);
		mProgramViewModel.subscribeStateProgramInfo(this, mCurProgramObserver);
		mRadioViewModel.subScribeSearchRadioList(this, mRadioObserver);
		mRadioViewModel.subscribeOblinePlayState(this, mCurRadioObserver);
	}

	@Override
	public void onDestroy() {
		// Clears the play-icon, result and key-item callbacks on the adapters, plus the edit
		// text's editor and text listeners.
		super.onDestroy();
		if (mMusicInfoResultAdapter != null) {
			mMusicInfoResultAdapter.setOnClickListener(null);
		}
		if (mProgramAlbumsAdapter != null) {
			mProgramAlbumsAdapter.setOnPlayIconClickListener(null);
		}
		if (mRadioInfoAdapter != null) {
			mRadioInfoAdapter.setOnPlayIconClickListener(null);
		}
		if (mHistoryAdapter != null) {
			mHistoryAdapter.setOnItemClick(null);
		}
		if (mHotAdapter != null) {
			mHotAdapter.setOnItemClick(null);
		}
		if (mMatchAdapter != null) {
			mMatchAdapter.setOnItemClick(null);
		}
		if (mSearchKeyText != null) {
			mSearchKeyText.setOnEditorActionListener(null);
			mSearchKeyText.removeTextChangedListener(mTextWatcher);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Any open login window is destroyed when the screen pauses, and the keyboard is hidden.
		if (MusicLoginWindowManager.getInstance().getCurrentIsShow()){
			MusicLoginWindowManager.getInstance().destroy();
		}
		//取消时收起键盘
		KeyboardHelper.getInstance().hideKeyBoard(mSearchKeyText);
	}
}
