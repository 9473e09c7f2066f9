package com.iflytek.autofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.voicecoreservice.VoiceCoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start under Robolectric, with the stand-ins of stubs/ in place: the manifest's
 * Application, then MainActivity from its launcher intent. It writes target/start/screen.png and
 * prints the page shown (mvn -B test -Dtest=StartTest). -Dstart.intent=URI (Intent.toUri form, or a plain URI for ACTION_VIEW)
 * sends that intent after the start: to the activity or service that resolves it, else as a
 * broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class, qualifiers = "w1280dp-h720dp-mdpi")
public class StartTest {

    @Test
    public void appStartsAndShowsItsDefaultPage() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup();
        ShadowLooper.idleMainLooper();
        runStartedServices();
        Activity shown = main.get();
        String intent = System.getProperty("start.intent", "");
        if (!intent.isEmpty()) {
            shown = send(shown, intent);
        }
        // the players' threads and clock run until a source plays (state 5), for a second at most
        PlayManager pm = PlayManager.getInstance();
        for (int i = 0; i < 20 && pm.getCurrentPlayStateByAudioSource(pm.getCurrentAudioSource()) != 5; i++) {
            Thread.sleep(50);
            ModelStart.settle(20);
        }
        String page = page(shown);
        System.out.println("page shown: " + page);
        System.out.println("audio source: " + pm.getCurrentAudioSource() + ", play state " + pm.getCurrentPlayStateByAudioSource(pm.getCurrentAudioSource()));
        screenshot(shown);
        if (intent.isEmpty()) {
            assertTrue(page, page.startsWith("MainActivity / "));
        }
    }

    private static Activity send(Activity from, String uri) throws Exception {
        Intent intent = uri.startsWith("intent:") || uri.contains("#Intent;")
                ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri));
        android.content.pm.PackageManager pm = from.getPackageManager();
        ResolveInfo activity = pm.resolveActivity(intent, 0);
        if (activity != null) {
            Class<? extends Activity> cls = Class.forName(activity.activityInfo.name).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(cls, intent.setClassName(from, cls.getName())).setup().get();
            // an activity that hands the job to another page finishes at once: that page is shown
            return opened.isFinishing() ? from : opened;
        }
        ResolveInfo service = pm.resolveService(intent, 0);
        if (service != null) {
            Class<? extends android.app.Service> cls = Class.forName(service.serviceInfo.name).asSubclass(android.app.Service.class);
            android.app.Service started = Robolectric.buildService(cls, intent.setClassName(from, cls.getName())).create().startCommand(0, 1).get();
            if (started instanceof android.app.IntentService) {
                // an IntentService handles the intent on its own thread
                shadowOf((android.os.Looper) ReflectionHelpers.getField(started, "mServiceLooper")).idle();
            }
            runStartedServices();
            // a service that brings the shown activity forward hands it the intent as a new one
            Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(from.getClass().getName())) {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(from, next);
            }
        } else {
            from.sendBroadcast(intent);
        }
        ShadowLooper.idleMainLooper();
        return from;
    }

    /** Runs the services that the start asked for (Robolectric only records startService); the voice core's are handed to its stand-in. */
    private static void runStartedServices() throws Exception {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(started, 0);
            if (info == null && VoiceCoreStandIn.PACKAGE.equals(started.getPackage()) && "com.iflytek.autofly.TtsService".equals(started.getAction())) {
                TestMainApplication app = (TestMainApplication) RuntimeEnvironment.getApplication();
                String spoken = app.tts.onStartCommand(app, started);
                System.out.println("voice core: " + (spoken != null ? "spoke " + spoken : started.getStringExtra("operation")));
                continue;
            }
            if (info == null) {
                System.out.println("service outside the app: " + started);
                continue;
            }
            Class<? extends android.app.Service> cls = Class.forName(info.serviceInfo.name).asSubclass(android.app.Service.class);
            Robolectric.buildService(cls, started).create().startCommand(0, 1);
            System.out.println("service started: " + cls.getSimpleName());
            ShadowLooper.idleMainLooper();
        }
    }

    /** The activity and the page (fragment) it shows. */
    private static String page(Activity activity) {
        String page = activity.getClass().getSimpleName();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isAdded() && !fragment.isHidden()) {
                    page = activity.getClass().getSimpleName() + " / " + fragment.getClass().getSimpleName();
                }
            }
        }
        return page;
    }

    private static void screenshot(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
