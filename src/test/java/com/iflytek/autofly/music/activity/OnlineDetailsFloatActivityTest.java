/*
 * Opens the floating category grid under TestMainApplication and ShadowCar. It checks that the
 * grid lists the server's two category groups, each row holding a nested category list, and that
 * tapping a category starts OnlineDetailsActivity with that category's id and name.
 */
package com.iflytek.autofly.music.activity;

import static com.iflytek.autofly.music.activity.OnlineRankActivityTest.await;
import static com.iflytek.autofly.music.activity.OnlineRankActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class OnlineDetailsFloatActivityTest {

    /** The category grid shows the server's category groups; a category opens its song lists page. */
    @Test
    public void gridShowsTheGroupsAndOpensACategory() throws Exception {
        OnlineDetailsFloatActivity activity = Robolectric.buildActivity(OnlineDetailsFloatActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.full_music_tab_recycler);
        // The adapter is set only once the groups have loaded, so await waits for it before the
        // count is read.
        await(() -> groups.getAdapter() != null);
        assertEquals(2, groups.getAdapter().getItemCount());
        View group = row(groups, 0);
        assertEquals("心情", ((TextView) group.findViewById(R.id.tv_more_class_name)).getText().toString());

        // Each group row holds a nested RecyclerView of its categories; the second one under 心情 is
        // c2, 怀旧.
        RecyclerView categories = group.findViewById(R.id.rv_more_class_tag);
        assertEquals(2, categories.getAdapter().getItemCount());
        row(categories, 1).performClick();
        // The shadow records the started intent, whose component and extras carry the tapped
        // category to the details page.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c2", opened.getStringExtra(OnlineDetailsActivity.BUNDLE_CATEGORY_ID));
        assertEquals("怀旧", opened.getStringExtra(OnlineDetailsActivity.BUNDLE_CATEGORY_NAME));
    }
}
