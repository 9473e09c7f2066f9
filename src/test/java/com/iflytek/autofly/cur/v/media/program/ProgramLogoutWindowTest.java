package com.iflytek.autofly.cur.v.media.program;

import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.ProgramLogoutWindowManager;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class ProgramLogoutWindowTest {

    /**
     * Signed in, the programme home's user head opens the logout window with the user's name, and
     * logging out there signs the user out and closes the window. Signed in again by a user that
     * the login state does not hold (one kept from an earlier run is reported only after a query),
     * the logout window that another app asks for closes at once and leaves no overlay behind.
     */
    @Test
    public void userHeadOpensTheLogoutWindowWhichSignsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // signed in by test code as a successful bind does (the sign-in stand-in binds none)
        ProgramAccountManager account = ProgramAccountManager.getInstance(app);
        ReflectionHelpers.setField(account, "userEntity", GsonUtil.fromJson(
                "{\"id\":\"9\",\"externalType\":\"xmly\",\"nickName\":\"听友乙\"}", UserInfoEntity.class));
        account.saveUserInfo();
        ReflectionHelpers.callInstanceMethod(account, "notifyLoginStateListener");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.media_program_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.program_user_head_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProgramLogoutWindowManager window = ProgramLogoutWindowManager.getInstance();
        assertTrue(window.isShow());
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        View logout = shown.get(shown.size() - 1);
        await(() -> "听友乙".equals(((TextView) logout.findViewById(R.id.tv_name)).getText().toString()));

        logout.findViewById(R.id.btn_logout).performClick();
        await(() -> !window.isShow());
        assertFalse(account.isLogin());

        ReflectionHelpers.setField(account, "userEntity", GsonUtil.fromJson(
                "{\"id\":\"9\",\"externalType\":\"xmly\",\"nickName\":\"听友乙\"}", UserInfoEntity.class));
        // what IntentUriService does for sys.call.login.xmly = 1 while signed in
        window.createAndShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShow());
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            assertNull(view.findViewById(R.id.btn_logout));
        }
    }
}
