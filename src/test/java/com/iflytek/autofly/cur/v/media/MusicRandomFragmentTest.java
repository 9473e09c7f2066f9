package com.iflytek.autofly.cur.v.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.music.activity.OnlineDetailsActivity;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class MusicRandomFragmentTest {

    /** Runs the main looper until the condition holds (the content server answers on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String shownPage(MainActivity activity) {
        String shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isAdded() && !fragment.isHidden()) {
                shown = fragment.getClass().getSimpleName();
            }
        }
        return shown;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Signed out, online music is the random-listen page: it plays the content server's casual
     * radio, and its login window stays signed out with the sign-in stand-in. Once an account is
     * signed in, the page gives way to the music home, whose tabs show the server's categories.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-mdpi")
    public void randomListenSignedOutAndHomeSignedIn() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // as IntentUriService does for online music while signed out
        MainViewModel.getInstance().getAppStatusViewModel().startFragment(MusicRandomFragment.class);
        await(() -> "MusicRandomFragment".equals(shownPage(activity)));

        // next starts the random list once it has come
        List<AudioMeta> random = new ArrayList<>();
        MainViewModel.getInstance().getMusicViewModel().subScribeMusicRandomListInfo(activity, random::addAll);
        await(() -> !random.isEmpty());
        activity.findViewById(R.id.casual_music_play_next).performClick();
        await(() -> !text(activity, R.id.casual_music_name).isEmpty());
        assertEquals("夜曲", text(activity, R.id.casual_music_name));
        assertEquals("歌手甲", text(activity, R.id.casual_music_des));
        activity.findViewById(R.id.casual_music_play_next).performClick();
        await(() -> "平凡之路".equals(text(activity, R.id.casual_music_name)));

        activity.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the window polls the QR code's state
        assertTrue(MusicLoginWindowManager.getInstance().isShow());
        assertFalse(MusicAccountManager.getInstance().isLogin());
        assertEquals("MusicRandomFragment", shownPage(activity));
        MusicLoginWindowManager.getInstance().destroy();

        // an account signs in (the sign-in stand-in never binds one)
        SystemPropertiesUtil.setProp("persist.sys.navi.uid", "u1");
        MusicAccountManager.getInstance().loginIn(GsonUtil.fromJson(
                "{\"id\":\"1\",\"accountId\":\"a1\",\"externalType\":\"7\",\"nickName\":\"听众甲\"}", UserInfoEntity.class));
        await(() -> "MusicFragment".equals(shownPage(activity)) && "轻松".equals(text(activity, R.id.music_tab_one_text)));
        assertEquals("听众甲", text(activity, R.id.music_user_head_text));
        assertEquals("摇滚", text(activity, R.id.music_tab_five_text));
        // every view the home binds is on the 1280x720 screen
        ViewGroup home = (ViewGroup) activity.findViewById(R.id.music_day_img).getParent();
        for (int i = 0; i < home.getChildCount(); i++) {
            View view = home.getChildAt(i);
            assertTrue(view.getVisibility() == View.GONE || view.getGlobalVisibleRect(new Rect()));
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // past the double-click guard
        activity.findViewById(R.id.music_tab_one_text).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c1", details.getStringExtra("bundle_category_id"));
    }
}
