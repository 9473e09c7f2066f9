/*
 * Checks how KeyEventService turns media key events into remote-key service intents for the media
 * group package, reading them back from Robolectric's record of started services. A short press
 * yields one intent, on release. A key held past the long-press time yields one intent on press
 * and another on release, both marked long. Nothing is sent in reverse gear, nor for a second
 * press at the same clock instant as the one before.
 */
package com.iflytek.autofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class KeyEventServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private KeyEventService start() {
        KeyEventService service = Robolectric.setupService(KeyEventService.class);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        return service;
    }

    private static void press(KeyEventService service, int action, int keyCode) {
        service.onKeyEvent(new KeyEvent(action, keyCode));
    }

    /**
     * Returns keyCode/action, with /long added when isLongClick is set, or null when no service
     * was started. For example, 87/1 is KEYCODE_MEDIA_NEXT with ACTION_UP.
     */
    private String sent() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            return null;
        }
        assertEquals(KeyEventService.ACTION_REMOTE_KEY, intent.getAction());
        assertEquals("com.iflytek.autofly.mediagroup", intent.getPackage());
        return intent.getIntExtra("keyCode", -1) + "/" + intent.getIntExtra("action", -1)
                + (intent.getBooleanExtra("isLongClick", false) ? "/long" : "");
    }

    @Test
    public void shortAndLongPressesBecomeRemoteKeyIntents() throws Exception {
        KeyEventService service = start();
        press(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        press(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("87/1", sent());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        press(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        // Holding the key for 1.1 s passes the long-press time. That intent is not sent on this
        // thread, so the loop waits up to about a second of real time for it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedService() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("88/0/long", sent());
        press(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("88/1/long", sent());
    }

    @Test
    public void keysAreIgnoredInReverseGearAndWithinTheDebounce() {
        KeyEventService service = start();
        // sys.gear.r set to 1 means reverse gear, so both presses below are dropped.
        ShadowSystemProperties.override("sys.gear.r", "1");
        press(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        press(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertNull(sent());

        ShadowSystemProperties.override("sys.gear.r", "0");
        press(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        press(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals("85/1", sent());
        // The same key again at the same clock instant falls inside the debounce, so nothing is
        // sent.
        press(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        press(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertNull(sent());
    }
}
