/*
 * Runs the account model and the player under Robolectric against a local content server, with
 * RxAndroid's main-thread scheduler swapped for trampoline so main-thread Rx work runs inline on
 * the calling thread. setUp starts the content server before the model, and tearDown stops the
 * model after each test. The first test goes from a stored music user, through a second start and
 * a user-info request, to the car login-state setting and a QR request. The second test drives
 * PlayManager with two condition values over a scanned USB list holding one VIP song.
 */
package com.iflytek.autofly.mediagroup.model.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.google.gson.Gson;
import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * JUnit creates this directory before each test and deletes it afterwards; ModelStart.scanned
     * lists its files as the USB songs.
     */
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        // Both hooks are replaced, so the scheduler's first creation and every later lookup give
        // trampoline; they are set before ModelStart.start so work scheduled during start already
        // runs inline.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Kept for its content resolver, which writes the global login-state setting below.
        app = ModelStart.start();
    }

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /** The QQ Music user is kept over a restart, but without the car's account and a VIP it counts for nothing, and the server's answer (no bound account) drops it. */
    @Test
    public void accountsFollowTheCarAndTheServerAndQrLoginStaysSignedOut() throws Exception {
        MusicAccountManager music = MusicAccountManager.getInstance();
        // Gson fills only id, accountId and nickName; settle lets queued work finish before the
        // second start.
        music.loginIn(new Gson().fromJson("{\"id\":\"u1\",\"accountId\":\"a1\",\"nickName\":\"driver\"}", UserInfoEntity.class));
        ModelStart.settle(100);
        // A second start without stop acts as the restart: the stored nickname is still there, but
        // isLogin and isVip are both false.
        ModelStart.start();
        assertEquals("driver", music.getUserInfo().userInfoEntity.getNickName());
        assertFalse(music.isLogin());
        assertFalse(music.getUserInfo().isVip());
        // the server holds no bound music account: the kept user is dropped
        music.requestUserInfo();
        // Polls at most 50 times, each a 50 ms sleep plus a 50 ms settle (about 5 s), and stops
        // early once signedIn turns false.
        for (int i = 0; i < 50 && signedIn(music); i++) {
            Thread.sleep(50);
            ModelStart.settle(50);
        }
        assertFalse(signedIn(music));

        List<Integer> carStates = new ArrayList<>();
        // The method reference records every reported state; only the last one is checked, so
        // earlier reports don't matter.
        SettingsGlobalUtil.getInstance().addChanganLoginStateListener(carStates::add);
        // Writes the global setting the listener watches; settle(0) lets the change notification
        // be delivered before the assertion.
        Settings.Global.putInt(app.getContentResolver(), "sys.login.state.changan", 1);
        ModelStart.settle(0);
        assertEquals(1, (int) carStates.get(carStates.size() - 1));

        // Released by the first status callback; if none comes within 10 seconds, await returns
        // false and assertTrue fails.
        CountDownLatch polled = new CountDownLatch(1);
        List<Object> qr = new ArrayList<>();
        QrAccountManager.getInstance().requestQr(QrAccountManager.TYPE_QQ, new QrAccountManager.OnQrListener() {
            @Override
            public void onQrListener(int type, Bitmap bitmap) {
                // The width is expected at qr index 0 and the status code at index 1, so the
                // bitmap callback has to arrive before the status callback.
                qr.add(bitmap.getWidth());
            }

            @Override
            public boolean onQrSucListener(int type, String responseCode, String statusCode) {
                qr.add(statusCode);
                polled.countDown();
                return false;
            }
        });
        assertTrue(polled.await(10, TimeUnit.SECONDS));
        assertEquals(335, qr.get(0));
        assertEquals("1", qr.get(1));
        // The manager is a process-wide singleton, so its state is cleared before the test ends.
        QrAccountManager.getInstance().clear();
    }

    /** A VIP song plays only for a VIP user; the others are passed over. */
    @Test
    public void vipSongsNeedAVipUser() throws Exception {
        // Both files are scanned into a list in the order given; only the second one is then
        // marked VIP.
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "free.mp3", "vip.mp3");
        list.get(1).setVip(1);
        PlayManager pm = PlayManager.getInstance();

        // Under condition 1, starting at the VIP entry (index 1) is refused, and next from index 0
        // stays on index 0 because the only other entry is VIP.
        pm.setCondition(AudioSource.USB_MUSIC, 1);
        assertFalse(pm.playAudioList(AudioSource.USB_MUSIC, list, 1));
        assertTrue(pm.playAudioList(AudioSource.USB_MUSIC, list, 0));
        ModelStart.settle(500);
        assertTrue(pm.nextByMediaSource(AudioSource.USB_MUSIC));
        ModelStart.settle(500);
        assertEquals(0, pm.getCurrentPlayIndexByAudioSource(AudioSource.USB_MUSIC));

        // Under condition 3, the same next call moves on to the VIP entry at index 1.
        pm.setCondition(AudioSource.USB_MUSIC, 3);
        assertTrue(pm.nextByMediaSource(AudioSource.USB_MUSIC));
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByAudioSource(AudioSource.USB_MUSIC));
    }

    /**
     * Needs both the user info and its entity to be present, so a null at either level counts as
     * signed out.
     */
    private static boolean signedIn(MusicAccountManager music) {
        return music.getUserInfo() != null && music.getUserInfo().userInfoEntity != null;
    }
}
