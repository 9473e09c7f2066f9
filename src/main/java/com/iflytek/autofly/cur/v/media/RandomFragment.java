/*
 * Shows a media screen with a search field, a horizontal list of four fixed entries and a group of
 * floating circle labels, and gathers hot words from the music and program view models.
 * onCreateView binds the views, builds the list with its click routing and then subscribes to both
 * hot-word streams, so initData must already have set the two view models. Hot words from both
 * streams collect in one shared list. Tapping the search field opens the search screen.
 */
package com.iflytek.autofly.cur.v.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.m.business.media.ai.AiListInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicHotwordInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramHotwordInfo;
import com.iflytek.autofly.cur.v.media.ai_adapter.AiListAdapter;
import com.iflytek.autofly.cur.v.media.program.FullProgramAIRadioFragment;
import com.iflytek.autofly.cur.view.flow.FloatCircleText;
import com.iflytek.autofly.cur.view.flow.FloatCircleTextViewGroup;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.repository.entity.program.HotwordEntity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.music.activity.SearchActivity;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RandomFragment extends BaseFragment {
    /**
     * Shared by both hot-word observers: music and program words are appended in whatever order
     * their updates arrive, and the list is emptied only when initSubscribe runs.
     */
    private List<String> mHotWordList = new ArrayList<>(0);

    @BindView(R.id.ai_search_et)
    TextView mAiSearchEt;
    @BindView(R.id.ai_list_rv)
    RecyclerView mAiListRv;
    /**
     * Created in initRecycleView over the same list that the click handler indexes into.
     */
    AiListAdapter mAiListAdapter;

    @BindView(R.id.ai_hot_words_fl)
    FloatCircleTextViewGroup aiHotWordsFl;

    @Override
    public int getLayout() {
        return R.layout.random_fragment;
    }

    /**
     * Both are set in initData and then used by initSubscribe and the list click handler, so they
     * must be set before onCreateView runs.
     */
    private MusicViewModel mMusicViewModel;
    private ProgramViewModel mProgramViewModel;

    @Override
    protected void initData() {
        mMusicViewModel = MainViewModel.getInstance().getMusicViewModel();
        mProgramViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    @Override
    public void initView(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class supplies the inflated view. ButterKnife must bind it before the init
        // steps below, because initRecycleView uses the bound RecyclerView.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,inflate);
        initFloatViewGroup();
        initRecycleView();
        initSubscribe();

        return inflate;
    }

    /**
     * Puts three fixed labels into the floating group, each at size 20 with the same text and
     * background colours, and sets a click listener that only logs the tapped text. It is reached
     * only from a click on the last list entry, and it runs again on every such click.
     */
    private void addHotwords() {
        FloatCircleText floatCircleText=new FloatCircleText("周杰伦",20,R.color.custom_white,R.color.colorPrimaryDark);
        FloatCircleText floatCircleText1=new FloatCircleText("LJB",20,R.color.custom_white,R.color.colorPrimaryDark);
        FloatCircleText floatCircleText2=new FloatCircleText("I",20,R.color.custom_white,R.color.colorPrimaryDark);
        List<FloatCircleText> list=new ArrayList<>();
        list.add(floatCircleText);
        list.add(floatCircleText1);
        list.add(floatCircleText2);
        aiHotWordsFl.addCircleTextView(list);
        aiHotWordsFl.setOnClickFloatCircleTextView(new FloatCircleTextViewGroup.OnClickFloatCircleTextView() {
            @Override
            public void onClickFloatCircleTextView(String text) {
                LogUtil.D(TAG,"click text "+text);
            }
        });
    }

    /**
     * 初始化视图组件
     */
    private void initFloatViewGroup() {
        LogUtil.D(TAG, "initFloatViewGroup");
    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        // Four fixed entries. Index 0 is the AI-radio card; indexes 1 to 3 are normal cards that
        // the click handler tells apart by title.
        List<AiListInfo> testData = new ArrayList<>();
        testData.add(new AiListInfo("早上好", "欢迎收听\n为您定制的AI电台").setItemType(AiListInfo.TYPE_AI_RADIO));
        testData.add(new AiListInfo("每日歌单").setItemType(AiListInfo.TYPE_NORMAL));
        testData.add(new AiListInfo("个性电台").setItemType(AiListInfo.TYPE_NORMAL));
        testData.add(new AiListInfo("欧美流行").setItemType(AiListInfo.TYPE_NORMAL));

        mAiListAdapter = new AiListAdapter(testData);
        mAiListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into testData, the list the adapter was built from.
                // For example, a tap on position 2 yields the 个性电台 entry and starts the personal
                // radio list.
                AiListInfo aiListInfo = testData.get(position);
                if (aiListInfo != null) {
                    // The AI-radio card is picked by item type, while the normal cards are matched
                    // by exact title. 每日歌单 does nothing, and so does a title that matches none of
                    // the three.
                    if (aiListInfo.getItemType() == AiListInfo.TYPE_AI_RADIO) {
                        startFragment(FullProgramAIRadioFragment.class);
                    } else if (aiListInfo.getTitle().equals("每日歌单")) {
                    } else if (aiListInfo.getTitle().equals("个性电台")) {
                        mMusicViewModel.playPersonRadioList();
                    } else if (aiListInfo.getTitle().equals("欧美流行")) {
                        // Shows a not-supported toast, then also fills the floating group with the
                        // fixed hot words.
                        ToastUtil.getInstance().showText("暂不支持");
                        addHotwords();
                    }
                }
            }
        });

        // The list is horizontal and not reversed, so position 0 (the AI-radio card) sits at the
        // start.
        mAiListRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAiListRv.setAdapter(mAiListAdapter);
    }

    private void initSubscribe() {
        // Each request asks for 3 hot words, and the results come back through the observers
        // registered below. The shared list is cleared first, so each call to initSubscribe starts
        // collecting from empty.
        mMusicViewModel.getMusicHotWords(3);
        mProgramViewModel.getProgramHotword(3);
        mHotWordList.clear();

        // Appends every music hot word in the order received, then calls updateHotWord. An update
        // whose hot-word wrapper or word list is null is ignored.
        mMusicViewModel.subScribeMusicHotwordInfo(this, new Observer<MusicHotwordInfo>() {
            @Override
            public void onChanged(MusicHotwordInfo musicHotwordInfo) {
                //todo 展示热词
                if (musicHotwordInfo.mHotwords != null && musicHotwordInfo.mHotwords.getHotWords() != null) {
                    for (String item : musicHotwordInfo.mHotwords.getHotWords()) {
                        mHotWordList.add(item);
                    }
                    updateHotWord();
                }
            }
        });

        // Appends the hotword text of each program entry. A null mHotList is ignored, but an empty
        // one still triggers updateHotWord.
        mProgramViewModel.subscribeProgramHotwordInfo(this, new Observer<ProgramHotwordInfo>() {
            @Override
            public void onChanged(ProgramHotwordInfo programHotwordInfo) {
                if (programHotwordInfo.mHotList != null) {
                    for (HotwordEntity.HotWord item : programHotwordInfo.mHotList) {
                        mHotWordList.add(item.getHotword());
                    }
                    updateHotWord();
                }
            }
        });
    }

    /**
     * Called after each non-null hot-word update from either stream, with mHotWordList already
     * holding the new words.
     */
    private void updateHotWord() {
    }


    @OnClick(R.id.ai_search_et)
    public void onViewClicked() {
        // Opens the search screen with search_type 0. It is reached through the click listener
        // that the view binding puts on the search field.
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search_type", 0);
        startActivity(intent);
    }
}
