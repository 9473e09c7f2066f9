/*
 * Starts the three NLP floating cards through their static starters: a notice card, a radio card
 * and a USB song card. Each starter's intent is taken from the application's started-activity
 * queue and built into a real activity, which is checked for the texts it was handed. The main
 * looper clock is then advanced to check that the cards close on a timer.
 */
package com.iflytek.autofly.nlp.activity;

import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NlpFloatActivitiesTest {

    /** Each starter opens its own card with the texts it was given; the card closes itself after 5 s. */
    @Test
    public void startersOpenTheirCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.libContext = app;
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);

        NlpPlayNotifyFloatActivity.startNlpNotifyFloatActivity(app, "U盘正在扫描");
        // getNextStartedActivity removes the intent from the queue, so each later call returns
        // only the card started after it.
        Intent notify = shadowOf(app).getNextStartedActivity();
        assertEquals(NlpPlayNotifyFloatActivity.class.getName(), notify.getComponent().getClassName());
        NlpPlayNotifyFloatActivity card = Robolectric.buildActivity(NlpPlayNotifyFloatActivity.class, notify).setup().get();
        assertEquals("U盘正在扫描", ((TextView) card.findViewById(R.id.tv_notify)).getText().toString());

        NlpPlayFloatActivity.startNlpPlayFloatActivity(app, NlpPlayFloatActivity.MEDIATYPE_RADIO, "交通广播", "FM 99.8");
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(NlpPlayFloatActivity.class.getName(), play.getComponent().getClassName());
        NlpPlayFloatActivity playCard = Robolectric.buildActivity(NlpPlayFloatActivity.class, play).setup().get();
        assertEquals("交通广播", ((TextView) playCard.findViewById(R.id.tv_song_name)).getText().toString());
        assertEquals("FM 99.8", ((TextView) playCard.findViewById(R.id.tv_singer_name)).getText().toString());

        // no network here: a USB song without a cover still shows the bundled music picture
        NlpPlayFloatActivity.startNlpPlayFloatActivity(app, NlpPlayFloatActivity.MEDIATYPE_USB_MUSIC, "晴天", "周杰伦");
        // The USB card loads its picture asynchronously, so its drawable is awaited through the
        // await helper imported from ProgramDetailActivityTest.
        NlpPlayFloatActivity songCard = Robolectric.buildActivity(NlpPlayFloatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> ((ImageView) songCard.findViewById(R.id.iv_nlp)).getDrawable() != null);

        // Robolectric's paused main looper runs delayed messages only when its clock moves, so
        // idling for five seconds lets the cards' timed close run; the song card is not checked
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(card.isFinishing());
        assertTrue(playCard.isFinishing());
    }
}
