package com.iflytek.autofly.music.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;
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

    private static RecyclerView.Adapter<?> results(SearchActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.search_music_result_recycler);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() != count); i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        return list.getAdapter();
    }

    /** A blank word searches nothing; the programme and radio tabs search the content server and list what it holds. */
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
        ModelStart.settle(500);
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.search_music_result_recycler)).getAdapter());

        word.setText("三国");
        programTab.setChecked(false);
        programTab.performClick();
        assertEquals(1, results(activity, 1).getItemCount());

        word.setText("音乐");
        ((RadioButton) activity.findViewById(R.id.search_radio_info_text)).performClick();
        assertEquals(2, results(activity, 2).getItemCount());
    }
}
