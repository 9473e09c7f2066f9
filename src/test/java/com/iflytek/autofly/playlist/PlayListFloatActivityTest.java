/*
 * Plays three USB songs, then opens the floating play list and checks three things: that it lists
 * that queue, that it stays open after a second open request, and that a tap plays the tapped
 * index and closes the list. The activity is driven through one ActivityController, so the same
 * instance receives the new intent.
 */
package com.iflytek.autofly.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayListFloatActivityTest {

    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /** The queue of the playing source is listed; a second open request keeps it open; a tap plays that index and closes the list. */
    @Test
    public void tapPlaysThatIndex() throws Exception {
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", ModelStart.start());
        PlayManager pm = PlayManager.getInstance();
        pm.playAudioList(AudioSource.USB_MUSIC, ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3"), 0);
        // Settling lets the player start the queue before the list is built.
        ModelStart.settle(500);

        ActivityController<PlayListFloatActivity> controller = Robolectric.buildActivity(PlayListFloatActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
        PlayListFloatActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.play_list_recycler);
        // Measuring and laying out at an exact 600 by 1000 size binds the rows, so the holder at
        // position 2 can be found later.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1000);
        assertEquals(3, list.getAdapter().getItemCount());

        // Pausing, delivering an empty new intent and resuming mimics a second open request, after
        // which the list must stay open.
        controller.pause().newIntent(new Intent()).resume();
        ModelStart.settle(500);
        assertFalse(activity.isFinishing());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ModelStart.settle(500);
        assertEquals(2, pm.getCurrentPlayIndexByMediaType(0));
        // After the tap the USB player is expected to be on index 2 with state 5, and the list to
        // be finishing.
        assertEquals(5, pm.getCurrentPlayStateByAudioSource(AudioSource.USB_MUSIC));
        assertTrue(activity.isFinishing());
    }
}
