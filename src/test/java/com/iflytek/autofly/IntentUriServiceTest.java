/*
 * Drives one IntentUriService instance through a series of start intents, all sent by one
 * controller with rising start ids, so the service keeps its state between steps. Tab intents
 * start MainActivity and set the page held in MainViewModel's app status. Remote-key intents move
 * and pause a USB list that PlayManager is playing. A song-list id switches playback to online
 * music. ContentServer, ModelStart, the application context and the view model are all set up
 * before the service is created.
 */
package com.iflytek.autofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.lifecycle.LiveData;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.status.AppStatus;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.media.AIFragment;
import com.iflytek.autofly.cur.v.media.ProgramFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IntentUriServiceTest {
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so whatever ModelStart.start began
        // is stopped.
        ModelStart.stop();
    }

    /**
     * Builds the remote-key intent for a released key: the keyCode plus ACTION_UP as the action
     * extra.
     */
    private static Intent key(int keyCode) {
        return new Intent("com.iflytek.autofly.action.REMOTE_KEY").putExtra("keyCode", keyCode)
                .putExtra("action", KeyEvent.ACTION_UP);
    }

    /** The page MainActivity is asked to show. */
    private static Class<?> page() {
        // Reads the private LiveData of the app-status view model. If nothing has been posted yet,
        // getValue is null and the next line throws.
        LiveData<AppStatus> status = ReflectionHelpers.getField(MainViewModel.getInstance().getAppStatusViewModel(), "mAppStatus");
        return status.getValue().mClass;
    }

    @Test
    public void tabsOpenTheirPagesRemoteKeysDrivePlaybackAndASongListPlays() throws Exception {
        ContentServer.start();
        Application app = ModelStart.start();
        // Sets MainApplication's static context to the Application that ModelStart returned,
        // before the view model is initialised.
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        MainViewModel.init(app);
        ServiceController<IntentUriService> controller = Robolectric.buildService(IntentUriService.class).create();

        controller.withIntent(new Intent(IntentUriService.ACTION_TAB).putExtra(IntentUriService.INTENT_TAB,
                IntentUriService.TAB_SOUND)).startCommand(0, 1);
        // The first tab intent must start MainActivity; the later tabs are checked through the
        // requested page instead.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        controller.withIntent(new Intent(IntentUriService.ACTION_TAB).putExtra(IntentUriService.INTENT_TAB,
                IntentUriService.TAB_RADIO)).startCommand(0, 1);
        assertEquals(ProgramFragment.class, page());
        controller.withIntent(new Intent(IntentUriService.ACTION_TAB).putExtra(IntentUriService.INTENT_TAB,
                IntentUriService.TAB_AI)).startCommand(0, 1);
        assertEquals(AIFragment.class, page());

        PlayManager pm = PlayManager.getInstance();
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        pm.playAudioList(AudioSource.USB_MUSIC, list, 0);
        ModelStart.settle(500);
        controller.withIntent(key(KeyEvent.KEYCODE_MEDIA_NEXT)).startCommand(0, 2);
        ModelStart.settle(500);
        // NEXT, sent from index 0 of the three-song list, lands on index 1 of media type 0.
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));
        controller.withIntent(key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)).startCommand(0, 3);
        ModelStart.settle(500);
        // After the PLAY_PAUSE key, USB music is in play state 3.
        assertEquals(3, pm.getCurrentPlayStateByAudioSource(AudioSource.USB_MUSIC));

        // a song list by its id plays from its first song
        controller.withIntent(new Intent(controller.get().ACTION_PLAY_DISSID).putExtra(IntentUriService.INTENT_DISSID, "d1"))
                .startCommand(0, 4);
        // Fails if online music never becomes the current source within waitFor's limit.
        assertTrue(ModelStart.waitFor(() -> pm.getCurrentAudioSource() == AudioSource.ONLINE_MUSIC));
        assertEquals("晴天", ((AudioMeta) pm.getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC)).getSongName());
    }
}
