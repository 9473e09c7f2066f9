/*
 * Shows the playlists of one online music category in a horizontal list, driven by the shared
 * MusicViewModel. onCreate reads the category id and name from the launching intent, sets the
 * header, requests the category detail and subscribes to two streams: tab-detail results build or
 * refresh the adapter, and current-music changes move the playing marker. The category button
 * opens a picker whose result reloads the list when a different category comes back. Item taps
 * drop the previous page query, load page 0 of the tapped playlist's directory, then either open
 * its song list or start playback when that page arrives.
 */
package com.iflytek.autofly.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.base.BaseActivity;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicTabDetailInfo;
import com.iflytek.autofly.cur.utils.HorizontalItemDecoration;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.media.music.FullMusicTabDetailFragment;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicTabDetalListAdapter;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.data.PageDataSource;
import com.iflytek.autofly.mediagroup.model.data.PagedList;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.util.StringUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;
import java.util.Objects;

public class OnlineDetailsActivity extends BaseActivity {
  public static final String TAG = FullMusicTabDetailFragment.class.getSimpleName();

  /**
   * Extra keys for the category id and name, used on the launching intent, on the picker request
   * and on the picker's result.
   */
  public static final String BUNDLE_CATEGORY_ID = "bundle_category_id";
  public static final String BUNDLE_CATEGORY_NAME = "bundle_category_name";
  private MusicViewModel mMusicViewModel;
  private RecyclerView mFullMusicTabDetailAlbumRecycler;
  private TextView mFullMusicTabDetailTitle;
  private MusicTabDetalListAdapter mAdapter;
  /**
   * The directory of the single outstanding page query; it is cleared through
   * mMusicViewModel.clear together with mPageInfoQueryResult before either is replaced, and in
   * finish and onDestroy.
   */
  String mPageDir = null;
  private PageDataSource.OnResultObserver mPageInfoQueryResult = null;
  /**
   * The last playback state is cached so that a newly built or refreshed adapter can be marked at
   * once in doTabList.
   */
  private boolean mIsOnlinePlaying = false;
  private String mPath = null;
  /**
   * Starts as "", but the intent extras in onCreate may overwrite it with null, so comparisons
   * must tolerate null.
   */
  private String mBundleCategoryId = "";
  private String mBundleCategoryName = "";

  private View viewSeparator;
  private ImageButton mCategoryBtn;

  protected void initData() {
    mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1000 is the request code used by the category button, so only picker results are handled
    // here.
    if (requestCode == 1000 && data != null) {
      String bundleCategoryId = data.getStringExtra(BUNDLE_CATEGORY_ID);
      String bundleCategoryName = data.getStringExtra(BUNDLE_CATEGORY_NAME);
      // The network check comes before the comparison, so when offline the current category and
      // list stay unchanged.
      if (!NetWorkUtils.isNetworkConnected(getActivity())) {
        ToastUtil.getInstance().showText(com.iflytek.autofly.mediagroup.R.string.internet_disconnect_tip);
        return;
      }
      // Objects.equals copes with a null id on either side; picking the category already shown
      // does nothing.
      if (!Objects.equals(mBundleCategoryId, bundleCategoryId)) {
        mBundleCategoryId = bundleCategoryId;
        mBundleCategoryName = bundleCategoryName;
        if (!TextUtils.isEmpty(mBundleCategoryName)) {
          mFullMusicTabDetailTitle.setText(mBundleCategoryName);
        }
        // The list is about to be replaced, so it is scrolled back to its start.
        mFullMusicTabDetailAlbumRecycler.scrollToPosition(0);
        mMusicViewModel.getTabDetail(mBundleCategoryId, mBundleCategoryName);
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.full_music_tab_detail_activity);
    initView();
    initData();
    Intent intent = getIntent();
    if (intent != null) {
      mBundleCategoryId = intent.getStringExtra(BUNDLE_CATEGORY_ID);
      mBundleCategoryName = intent.getStringExtra(BUNDLE_CATEGORY_NAME);
      ChangAnDataCollector.getInstance().buildMusicParam(mBundleCategoryName, "0104");
    }
    // Id "0" hides the picker button and separator and uses a fixed title; for any other id the
    // name is shown only when it is non-empty, and otherwise the button keeps its layout
    // visibility.
    if ("0".equals(mBundleCategoryId)) {
      viewSeparator.setVisibility(View.GONE);
      mCategoryBtn.setVisibility(View.GONE);
      mFullMusicTabDetailTitle.setText(R.string.music_office_sheet);
    } else if (!TextUtils.isEmpty(mBundleCategoryName)) {
      mCategoryBtn.setVisibility(View.VISIBLE);
      mFullMusicTabDetailTitle.setText(mBundleCategoryName);
    }
    // The request is sent before subscribing; its result reaches doTabList through the tab-detail
    // observer registered in initSubscribe.
    loadData();
    initSubscribe();
  }

  private void initView() {
    mFullMusicTabDetailTitle = findViewById(R.id.full_music_tab_detail_title);
    mFullMusicTabDetailAlbumRecycler = findViewById(R.id.full_music_tab_detail_album_recycler);
    // A tap on the title acts as back navigation: it opens the main activity on a given tab and
    // closes this screen.
    mFullMusicTabDetailTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startMainActivity("tab_qqmusic");
        finish();
      }
    });

    viewSeparator = findViewById(R.id.view_separator);

    mCategoryBtn = findViewById(R.id.category_btn);
    mCategoryBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(OnlineDetailsActivity.this, OnlineCategoryFloatActivity.class);
        intent.putExtra(BUNDLE_CATEGORY_ID, mBundleCategoryId);
        intent.putExtra(BUNDLE_CATEGORY_NAME, mBundleCategoryName);
        // The chosen category comes back in onActivityResult.
        startActivityForResult(intent, 1000);
      }
    });
  }

  private void loadData() {
    // With a null or empty id no request is made and the list stays empty.
    if (!TextUtils.isEmpty(mBundleCategoryId)) {
      mMusicViewModel.getTabDetail(mBundleCategoryId, mBundleCategoryName);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
    mMusicViewModel.clearDetailCache();
  }

  @Override
  public void finish() {
    // Clearing here, before super.finish, detaches the pending page observer as soon as the screen
    // starts closing; onDestroy repeats the same cleanup.
    mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
    mMusicViewModel.clearDetailCache();
    super.finish();
  }

  /**
   * The first call creates the adapter, layout manager, item spacing and click handlers; later
   * calls only swap the directory and data, so the decoration is added only once.
   */
  private void doTabList(List<MusicDiss> diss) {
    if (mAdapter == null) {
      mAdapter = new MusicTabDetalListAdapter(getContext(), diss);
      mAdapter.setDir(Utils.StringUtilsDissPath(mBundleCategoryId, mBundleCategoryName));
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
      mFullMusicTabDetailAlbumRecycler.setLayoutManager(layoutManager);
      mFullMusicTabDetailAlbumRecycler.setAdapter(mAdapter);
      mFullMusicTabDetailAlbumRecycler.addItemDecoration(new HorizontalItemDecoration(40, getContext()));

      mAdapter.setOnClickListener(new MusicTabDetalListAdapter.OnItemOnClickListener() {
        @Override
        public void onClick(int position, View view) {
          if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            ToastUtil.getInstance().showText(com.iflytek.autofly.mediagroup.R.string.internet_disconnect_tip);
            return;
          }
          // The position may no longer map to an item after a data reset, so the tap is ignored.
          if (mAdapter.getItem(position) == null) {
            return;
          }
          MusicDiss info = mAdapter.getItem(position);
          String dir = Utils.StringUtilsDissPath(mBundleCategoryId, mBundleCategoryName, info);

          Intent intent = new Intent(MainApplication.getAppContext(), OnlineMusicListFloatActivity.class);
          intent.putExtra("dir", dir);
          intent.putExtra("headName", info.getDissName());
          intent.putExtra("headImg", info.getDissPic());
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          // Clearing the previous query before replacing the observer keeps at most one query
          // registered from this screen.
          mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
          mPageDir = dir;
          mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
            @Override
            public boolean onResult(PageDataSource source, PagedList pagedList) {
              // A result for an observer that has since been replaced, or one arriving while the
              // activity finishes, is swallowed without any UI work.
              if (mPageInfoQueryResult != this || isFinishing()) return true;
              hideLoadingView();
              try {
                if (pagedList.isSuccess()) {
                  // The song list screen opens only after page 0 of the playlist loaded
                  // successfully; a failure shows an error text for the result code.
                  startActivity(intent);
                } else {
                  ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                }
              } catch (Exception e) {
              }
              return true;
            }
          };
          // The loading view is shown only when loadPageData reports that a load was started.
          if (mMusicViewModel.loadPageData(mPageInfoQueryResult, dir, 0)) {
            showLoadingView();
          }
        }

        @Override
        public void onMediaClick(int position, View view) {
          if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            ToastUtil.getInstance().showText(com.iflytek.autofly.mediagroup.R.string.internet_disconnect_tip);
            return;
          }

          if (mAdapter.getItem(position) == null) {
            return;
          }
          MusicDiss info = mAdapter.getItem(position);
          String dir = Utils.StringUtilsDissPath(mBundleCategoryId, mBundleCategoryName, info);

          mMusicViewModel.clear(mPageDir, mPageInfoQueryResult);
          mPageDir = dir;
          // play_pause returning true means playback was handled straight away; on false, page 0
          // is loaded first and play_pause is tried again in the callback.
          boolean isBusy = mMusicViewModel.play_pause(dir);
          if (!isBusy) {
            mPageInfoQueryResult = new PageDataSource.OnResultObserver() {
              @Override
              public boolean onResult(PageDataSource source, PagedList pagedList) {
                if (mPageInfoQueryResult != this) return true;
                hideLoadingView();
                if (pagedList.isSuccess()) {
                  // If playback still cannot start after a successful load, a toast says there is
                  // nothing to play.
                  if (!mMusicViewModel.play_pause(dir)) {
                    ToastUtil.getInstance().showText("无播放数据");
                  }
                } else {
                  ToastUtil.getInstance().showText(StringUtil.getErrorString(getContext(), pagedList.getCode()));
                }

                return true;
              }
            };
            if (mMusicViewModel.loadPageData(mPageInfoQueryResult, dir, 0)) {
              showLoadingView();
            }
          }

        }
      });

    } else {
      mAdapter.setDir(Utils.StringUtilsDissPath(mBundleCategoryId, mBundleCategoryName));
      mAdapter.resetData(diss);
    }
    // Applies the cached playing flag and path to both a new and a refreshed adapter.
    mAdapter.updatePlayingState(mIsOnlinePlaying, mPath);
  }

  private void updatePlayingState(boolean isPlaying, String path) {
    if (mAdapter != null) {
      mAdapter.updatePlayingState(isPlaying, path);
    }
  }

  private void initSubscribe() {
    mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
      @Override
      public void onChanged(CurMusicInfo curMusicInfo) {
        // The playing flag is always updated, but the path keeps its previous value when no
        // current track is given.
        mIsOnlinePlaying = curMusicInfo.isPlaying();
        if (curMusicInfo.mCurMusic != null) {
          mPath = curMusicInfo.mCurMusic.getPath();
        }
        updatePlayingState(mIsOnlinePlaying, mPath);
      }
    });
    mMusicViewModel.subScribeMusicTabDetailInfo(this, new Observer<MusicTabDetailInfo>() {
      @Override
      public void onChanged(MusicTabDetailInfo musicTabDetailInfo) {
        // Each tab-detail emission replaces the whole list through doTabList.
        doTabList(musicTabDetailInfo.musicDissInfos);
      }
    });
  }

}
