/*
 * Inflates two fragment-stack XML resources with StackAnalysisXML and checks the parsed entries.
 * It checks the entry count and the id and class name at fixed list positions. For the first
 * main-screen entry it also checks the task affinity, the launch mode, the content id and the
 * floating and launch-stack flags.
 */
package com.iflytek.autofly.cur.utils.stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StackAnalysisXMLTest {

    /** The main screen's pages: each stack id maps to its page, all in one reusable task. */
    @Test
    public void mainStackMapsEachPageIdToItsFragment() {
        List<FragStackStuct> pages = StackAnalysisXML.inflate(RuntimeEnvironment.getApplication(), R.xml.media_fragment_stack);

        assertEquals(8, pages.size());
        // These checks rely on list positions: 0 is the AI page and 7, the last of the eight, is
        // the sound-effect page.
        FragStackStuct ai = pages.get(0);
        assertEquals(R.id.frag_media_ai, ai.id);
        assertEquals("com.iflytek.autofly.cur.v.media.AIFragment", ai.name);
        assertEquals("media", ai.mTaskAffinity);
        assertEquals(LaunchMode.SINGLE_STACK, ai.launchMode);
        // The AI entry reports -1 as its content id and sets neither the floating flag nor the
        // launch-stack flag.
        assertEquals(-1, ai.getContentId());
        assertFalse(ai.mIsFloating);
        assertFalse(ai.isLaunchStack());
        assertEquals("com.iflytek.autofly.cur.v.sound.SoundEffectFragment", pages.get(7).name);
        assertEquals(R.id.frag_secend_tab_sound, pages.get(7).id);
    }

    /** The full player's pages, read by FullAudioPlayActivity's stack. */
    @Test
    public void fullPlayStackHoldsTheFourPlayerPages() {
        List<FragStackStuct> pages = StackAnalysisXML.inflate(RuntimeEnvironment.getApplication(), R.xml.full_audio_play_stack);

        assertEquals(4, pages.size());
        // Index 2 of the four entries is the program info page.
        assertEquals(R.id.frag_full_program_info, pages.get(2).id);
        assertEquals("com.iflytek.autofly.cur.v.media.program.FullProgramInfoFragment", pages.get(2).name);
    }
}
