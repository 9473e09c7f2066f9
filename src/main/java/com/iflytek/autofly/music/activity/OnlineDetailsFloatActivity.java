/*
 * Shows the online music categories, grouped by type, in a vertical list; tapping a category opens
 * OnlineDetailsActivity with that category's id and name as extras. initSubscribe requests the tab
 * list and observes it, and each emission either builds the adapter or resets its data. A second
 * observer highlights the entry matching the path of the current track, and the close button
 * finishes the screen.
 */
package com.iflytek.autofly.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.autofly.base.AutoFinishBaseActivity;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicTabInfo;
import com.iflytek.autofly.cur.utils.VerticalItemDecoration;
import com.iflytek.autofly.cur.v.media.music_adapter.MusicMoreClassAdater;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.music.adapter.MusicMoreClassInAdapter;

import java.util.List;

public class OnlineDetailsFloatActivity extends AutoFinishBaseActivity {
  private CustomRecyclerView mFullMusicTabRecycler;
  private MusicViewModel mMusicViewModel;
  private MusicMoreClassAdater mAdapter;

  protected void initData() {
    mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.full_music_tab_fragment);
    mFullMusicTabRecycler = findViewById(R.id.full_music_tab_recycler);
    // Keeps up to 7 off-screen item views cached instead of rebinding them when scrolling back.
    mFullMusicTabRecycler.setItemViewCacheSize(7);
    findViewById(R.id.iv_more_close_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    initData();
    initSubscribe();
  }

  /**
   * Only the first call sets up the layout manager, spacing and click handler; later calls just
   * reset the adapter data.
   */
  private void doUpdateTablist(List<MusicTypeEntity.TypeInfoBean> typeList) {
    if (mAdapter == null) {
      mAdapter = new MusicMoreClassAdater(this, typeList);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

      mFullMusicTabRecycler.setLayoutManager(layoutManager);
      mFullMusicTabRecycler.addItemDecoration(new VerticalItemDecoration(40, this));
      mFullMusicTabRecycler.setAdapter(mAdapter);
      mAdapter.setOnClick(new MusicMoreClassInAdapter.OnItemOnClickListener() {
        @Override
        public void onClick(MusicTypeEntity.CategoryBean info) {
          Intent intent = new Intent(getContext(), OnlineDetailsActivity.class);
          intent.putExtra(OnlineDetailsActivity.BUNDLE_CATEGORY_ID, info.getCategoryId());
          intent.putExtra(OnlineDetailsActivity.BUNDLE_CATEGORY_NAME, info.getType());
          // The detail screen is launched once for each tap, and this list stays open beneath it.
          getContext().startActivity(intent);
        }
      });
    } else {
      mAdapter.resetData(typeList);
    }
  }

  private void initSubscribe() {
    // The list request is sent before the subscription; the result is handled by the observer
    // registered just below.
    mMusicViewModel.getMusicTabList();
    mMusicViewModel.subScribeMusicTabInfo(this, new Observer<MusicTabInfo>() {
      @Override
      public void onChanged(MusicTabInfo musicTabInfo) {
        doUpdateTablist(musicTabInfo.TabList);
      }
    });

    mMusicViewModel.subScribeCurMusicInfo(this, new Observer<CurMusicInfo>() {
      @Override
      public void onChanged(CurMusicInfo curMusicInfo) {
        // Updates that arrive before the first tab list has built the adapter, or that have no
        // current track, are dropped.
        if (mAdapter != null && curMusicInfo != null && curMusicInfo.mCurMusic != null) {
          mAdapter.setItemSelector(curMusicInfo.mCurMusic.getPath());
        }
      }
    });

  }

}
