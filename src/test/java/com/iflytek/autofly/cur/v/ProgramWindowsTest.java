/*
 * Exercises the program section's overlay windows: the login window opened from the home page's
 * user head, the pay window opened from a paid album, and the buy notice shown after a paid
 * episode fails to play. Windows are found through the Robolectric window manager's list of added
 * views. Waiting, opening the detail activity and reading list rows use the static helpers of
 * ProgramDetailActivityTest. Each window is closed and confirmed gone before the next one is
 * opened. The top-window setting is written before the free album is played.
 */
package com.iflytek.autofly.cur.v;

import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.await;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.item;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.itemText;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.media.program.ProgramDetailActivity;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class ProgramWindowsTest {

    /** The overlay window that holds a view with this id, or null. */
    private static View window(int id) {
        // Uses the application context's window manager, whose shadow lists every view added to
        // it, including overlays added outside an activity. The first view whose tree holds the id
        // wins.
        WindowManager wm = (WindowManager) MainApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Signed out, the home page's user head opens the login window with the sign-in QR code, and
     * the user stays signed out. A paid album stays unplayed: its play opens the pay window, which asks for the login first.
     */
    @Test
    public void loginWindowShowsTheCodeAndAPaidAlbumOpensThePayWindow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.media_program_layout).performClick();
        // Lets the program page finish its fragment work before its user head is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.program_user_head_img).performClick();
        View login = window(R.id.iv_login_qrcode);
        assertNotNull(login);
        // The window is added at once, but the QR image comes later, so the test waits until the
        // ImageView has a drawable.
        await(() -> ((ImageView) login.findViewById(R.id.iv_login_qrcode)).getDrawable() != null);
        assertFalse(MainViewModel.getInstance().getAccountViewModel().isProgramLogin());
        // Clicking the window's root removes it, and the lookup returning null confirms this.
        login.findViewById(R.id.lay_root).performClick();
        assertNull(window(R.id.iv_login_qrcode));

        TextView secondTab = main.findViewById(R.id.program_tab_xiangsheng_text);
        await(() -> secondTab.getTag() != null);
        secondTab.performClick();
        ProgramDetailActivity detail = open(main, ProgramDetailActivity.class);
        RecyclerView albums = detail.findViewById(R.id.full_program_tab_detail_album_recycler);
        // The detail list holds two albums. Row 1, named by its title text, is the paid album; row
        // 0 is used later.
        await(() -> albums.getAdapter().getItemCount() == 2);
        assertEquals("按集购买的相声", itemText(albums, 1, R.id.program_album_title_text));
        item(albums, 1).performClick();
        await(() -> window(R.id.lay_buy) != null);
        View pay = window(R.id.lay_buy);
        // While signed out, the pay window shows its login part and hides its buying part, and
        // nothing has started playing.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.lay_login).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.lay_buy).getVisibility());
        assertNull(MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack());
        pay.findViewById(R.id.return_img).performClick();
        assertNull(window(R.id.lay_buy));

        // an album whose first episode is free: the paid second one fails to play and, with the
        // detail page on top (as the platform reports it), the buy notice offers the pay window
        Settings.Global.putString(main.getContentResolver(), "top_app_window_package",
                main.getPackageName() + "/" + ProgramDetailActivity.class.getName());
        item(albums, 0).performClick();
        // The notice is the window holding btn_left. By then, the current track is the failed
        // second episode, and it is not playing.
        await(() -> window(R.id.btn_left) != null);
        ProgramTrack stopped = MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack();
        assertEquals("三国演义 第2回", stopped.getTrackName());
        assertFalse(MainViewModel.getInstance().getProgramViewModel().isPlaying());
        // Pressing the notice's left button closes it and opens the pay window. The login part
        // shows again because the user is still signed out.
        window(R.id.btn_left).findViewById(R.id.btn_left).performClick();
        assertNull(window(R.id.btn_left));
        assertEquals(View.VISIBLE, window(R.id.lay_buy).findViewById(R.id.lay_login).getVisibility());
    }
}
