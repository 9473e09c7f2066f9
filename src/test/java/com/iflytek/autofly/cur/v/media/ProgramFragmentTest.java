/*
 * Opens the programme tab of MainActivity, then polls until the first category tab shows the
 * server's text, and checks three tab titles.
 */
package com.iflytek.autofly.cur.v.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class ProgramFragmentTest {

    /** The programme tab opens the programme home page, whose tabs show the content server's categories. */
    @Test
    public void programmeTabShowsTheServersCategories() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.media_program_layout).performClick();
        // Runs the page switch that the click posted before the tab views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        TextView first = activity.findViewById(R.id.program_tab_hot_text);
        // the home data comes from the content server on a worker thread
        long end = System.currentTimeMillis() + 30000;
        // contentEquals compares the CharSequence directly; the loop exits as soon as the text
        // matches, and after 30 s of wall time the assert below fails with whatever text is shown.
        while (!"有声书".contentEquals(first.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("有声书", first.getText().toString());
        assertEquals("相声评书", ((TextView) activity.findViewById(R.id.program_tab_xiangsheng_text)).getText().toString());
        assertEquals("儿童", ((TextView) activity.findViewById(R.id.program_tab_fun_text)).getText().toString());
    }
}
