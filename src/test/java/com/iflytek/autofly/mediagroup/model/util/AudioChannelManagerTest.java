/*
 * Checks that AudioChannelManager reports each real change of source once to each registered
 * listener, ignores reopening the current source, and stops reporting to a listener once it has
 * been removed.
 */
package com.iflytek.autofly.mediagroup.model.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioChannelManagerTest {

    @Test
    public void openingAChannelReportsTheNewSourceOnceToEachListener() {
        // Set before getInstance because this test has no ModelStart to supply an application
        // context.
        ContextUtil.libContext = RuntimeEnvironment.getApplication();
        AudioChannelManager manager = AudioChannelManager.getInstance();
        List<String> events = new ArrayList<>();
        AudioChannelManager.OnAudioChannelChanged listener =
                (oldChannel, source) -> events.add(oldChannel + ">" + source);
        manager.setAudioChannelChangedListener(listener, "page");
        // The same listener is registered twice under one tag, yet each change is still reported
        // once. The listener is removed before ONLINE_MUSIC opens, so the events end at BT_MUSIC,
        // with the old channel shown as a number.
        manager.setAudioChannelChangedListener(listener, "page");

        manager.openChannel(AudioChannelManager.AudioSource.USB_MUSIC);
        manager.openChannel(AudioChannelManager.AudioSource.USB_MUSIC);
        manager.openChannel(AudioChannelManager.AudioSource.BT_MUSIC);
        manager.removeAudioChannelChangedListener(listener);
        manager.openChannel(AudioChannelManager.AudioSource.ONLINE_MUSIC);

        assertEquals(AudioChannelManager.AudioSource.ONLINE_MUSIC, manager.getCurrentSource());
        assertEquals("[0>USB_MUSIC, 33>BT_MUSIC]", events.toString());
    }
}
