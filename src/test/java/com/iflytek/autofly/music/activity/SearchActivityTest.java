/*
 * Runs the search page against a local content server and the started model through a fixed
 * sequence: a blank word, a programme search, a radio search, a music search started by signing
 * in, and finally the history after its entries are deleted. All steps share one activity and one
 * search field, so each search replaces the previous result list. results polls until the result
 * list holds an expected number of rows, and tearDown stops the model after the test.
 */
package com.iflytek.autofly.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.ModelStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /**
     * Polls up to 200 rounds until the adapter exists and holds count rows, then returns it in
     * whatever state it is in, so a timeout shows up as a null adapter or a wrong count at the
     * caller's assertion.
     */
    private static RecyclerView.Adapter<?> results(SearchActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.search_music_result_recycler);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() != count); i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        return list.getAdapter();
    }

    /** A blank word searches nothing; the programme and radio tabs, and signed in the music tab, search the content server and list what it holds; a history emptied entry by entry is not shown. */
    @Test
    public void programmeAndRadioSearchListTheServersAnswer() throws Exception {
        ContentServer.start();
        Application app = ModelStart.start();
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        MainViewModel.init(app);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText word = activity.findViewById(R.id.search_key_text);
        RadioButton programTab = activity.findViewById(R.id.search_program_album_text);

        word.setText("   ");
        programTab.performClick();
        // After half a second of settling the result list still has no adapter, because a word
        // made only of spaces searches nothing.
        ModelStart.settle(500);
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.search_music_result_recycler)).getAdapter());

        word.setText("三国");
        // The tab is still checked from the blank search, and clicking a checked RadioButton does
        // not change its state, so the tab is unchecked first so that the click checks it again.
        programTab.setChecked(false);
        programTab.performClick();
        assertEquals(1, results(activity, 1).getItemCount());

        word.setText("音乐");
        ((RadioButton) activity.findViewById(R.id.search_radio_info_text)).performClick();
        assertEquals(2, results(activity, 2).getItemCount());

        // signing in with a word typed searches it as music: the songs found, each row bound with its play indicator
        word.setText("晴天");
        MusicAccountManager.getInstance().loginIn(GsonUtil.fromJson("{\"id\":\"1\",\"accountId\":\"a1\"}", UserInfoEntity.class));
        RecyclerView list = activity.findViewById(R.id.search_music_result_recycler);
        // The rows are read from the laid-out children rather than from the adapter, so the wait
        // also covers each row being bound.
        assertTrue(ModelStart.waitFor(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.item_music_name_tv) != null));
        assertEquals("晴天", ((TextView) list.getChildAt(0).findViewById(R.id.item_music_name_tv)).getText().toString());

        // with each searched word deleted from the history, an emptied field shows no history
        for (String searched : new String[] {"三国", "音乐", "晴天"}) {
            MainViewModel.getInstance().getAppStatusViewModel().deleteHistory(searched);
            ModelStart.settle(10);
        }
        word.setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_layout).getVisibility());
    }
}
