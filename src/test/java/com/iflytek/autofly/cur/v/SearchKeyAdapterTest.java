/*
 * Binds single rows of the search keyword adapter and checks the delete icon, the colouring of the
 * search text and the two click callbacks. The bind helper gives the adapter a real RecyclerView
 * parent with a layout manager. It then calls onCreateViewHolder and onBindViewHolder directly, so
 * no layout pass is needed.
 */
package com.iflytek.autofly.cur.v;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchKeyAdapterTest {

    private BaseViewHolder bind(SearchKeyAdapter adapter, int position) {
        // Attaching the adapter to a RecyclerView first gives onCreateViewHolder a parent to
        // inflate the row into.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        parent.setAdapter(adapter);
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** History rows show the delete icon and report clicks; every match of the search text is coloured. */
    @Test
    public void rowShowsDeleteIconAndColoursEveryMatch() {
        // The first row contains the search text twice, so two coloured spans are expected. The
        // true flag makes rows show the delete icon, as the test with false shows.
        SearchKeyAdapter adapter = new SearchKeyAdapter(true, new ArrayList<>(Arrays.asList("c++ and c++", "abc")));
        adapter.setSeacherText("c++");
        // Slot 0 records the content click and slot 1 the delete click, each as title@position, so
        // the two callbacks can be checked separately.
        final String[] clicked = new String[2];
        adapter.setOnItemClick(new SearchKeyAdapter.OnItemClick() {
            @Override
            public void clickContent(String title, int position) {
                clicked[0] = title + "@" + position;
            }

            @Override
            public void clickDel(String title, int position) {
                clicked[1] = title + "@" + position;
            }
        });

        BaseViewHolder holder = bind(adapter, 0);

        assertEquals(View.VISIBLE, holder.getView(R.id.search_del_img).getVisibility());
        Spanned text = (Spanned) ((TextView) holder.getView(R.id.search_title_text)).getText();
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        // Delete is clicked before the title, and both callbacks report row 0 with its full text.
        holder.getView(R.id.search_del_img).performClick();
        holder.getView(R.id.search_title_text).performClick();
        assertEquals("c++ and c++@0", clicked[1]);
        assertEquals("c++ and c++@0", clicked[0]);
    }

    /** Hot-word rows have no delete icon. */
    @Test
    public void rowWithoutDeleteHidesTheIcon() {
        SearchKeyAdapter adapter = new SearchKeyAdapter(false, new ArrayList<>(Arrays.asList("abc")));

        // With the flag false, the same row layout binds with the delete icon set to GONE.
        assertEquals(View.GONE, bind(adapter, 0).getView(R.id.search_del_img).getVisibility());
    }
}
