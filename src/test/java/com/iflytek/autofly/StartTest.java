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
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;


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
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start under Robolectric, with the stand-ins of stubs/ in place: the manifest's
 * Application, then MainActivity from its launcher intent. It writes target/start/screen.png and
 * prints the page shown (mvn -B test -Dtest=StartTest). -Dstart.intent=URI (Intent.toUri form, or a plain URI for ACTION_VIEW)
 * sends that intent after the start: to the activity or service that resolves it, else as a
 * broadcast; several URIs, separated by spaces, go in turn. -Dstart.click=ID,... then taps those
 * views (ID:N the N-th), opening the activities they start; each window over the shown activity
 * goes to target/start/screen-N.png.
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
        for (String each : intent.trim().split(" +")) {
            if (!each.isEmpty()) {
                shown = send(shown, each);
            }
        }
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (!id.isEmpty()) {
                shown = click(shown, id);
            }
        }
        // the players' threads and clock run until a source plays (state 5), for three seconds at most
        PlayManager pm = PlayManager.getInstance();
        for (int i = 0; i < 60 && pm.getCurrentPlayStateByAudioSource(pm.getCurrentAudioSource()) != 5; i++) {
            Thread.sleep(50);
            ModelStart.settle(20);
        }
        String page = page(shown);
        System.out.println("page shown: " + page);
        System.out.println("audio source: " + pm.getCurrentAudioSource() + ", play state " + pm.getCurrentPlayStateByAudioSource(pm.getCurrentAudioSource()));
        screenshot(shown);
        if (intent.isEmpty() && System.getProperty("start.click", "").isEmpty()) {
            assertTrue(page, page.startsWith("MainActivity / "));
        }
    }

    private static Activity send(Activity from, String uri) throws Exception {
        Intent intent = uri.startsWith("intent:") || uri.contains("#Intent;")
                ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri));
        android.content.pm.PackageManager pm = from.getPackageManager();
        ResolveInfo activity = pm.resolveActivity(intent, 0);
        if (activity != null) {
            return open(from, intent, activity.activityInfo.name);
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

    /** Opens the activity for this intent; one that hands the job to another page finishes at once, and that page stays shown. */
    private static Activity open(Activity from, Intent intent, String name) throws Exception {
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(cls, intent.setClassName(from, cls.getName())).setup().get();
        return opened.isFinishing() ? from : opened;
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

    /**
     * Taps the shown view with this id name (NAME:N the N-th, as in a list's rows) in the topmost
     * window that has one, as a user would; an activity that the tap starts is opened.
     */
    private static Activity click(Activity shown, String spec) throws Exception {
        String[] name = spec.split(":");
        int id = shown.getResources().getIdentifier(name[0], "id", shown.getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(windows.get(i), id, found);
            int nth = name.length > 1 ? Integer.parseInt(name[1]) : 1;
            if (found.size() >= nth) {
                View tapped = found.get(nth - 1);
                // a tap that the view does not take goes to the clickable view around it
                while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                    tapped = (View) tapped.getParent();
                }
                tapped.performClick();
                ShadowLooper.idleMainLooper();
                System.out.println("clicked: " + spec);
                runStartedServices();
                Intent next = shadowOf(shown.getApplication()).getNextStartedActivity();
                ResolveInfo activity = next == null ? null : shown.getPackageManager().resolveActivity(next, 0);
                if (activity == null) {
                    return shown;
                }
                if (activity.activityInfo.name.equals(shown.getClass().getName())) {
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(shown, next);
                    return shown;
                }
                Activity opened = open(shown, next, activity.activityInfo.name);
                ShadowLooper.idleMainLooper();
                return opened;
            }
        }
        System.out.println("no view to click: " + spec);
        return shown;
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The root views of the windows on the screen, bottom first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        return new ArrayList<>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    /** The activity and the page (fragment) it shows. */
    private static String page(Activity activity) {
        String page = activity.getClass().getSimpleName();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null) {
                    page = activity.getClass().getSimpleName() + " / " + fragment.getClass().getSimpleName();
                }
            }
        }
        return page;
    }

    /** The activity's window to screen.png, each window over it (dialogs, overlays) to screen-N.png. */
    private static void screenshot(Activity activity) throws IOException {
        int n = 0;
        boolean above = false;
        File[] old = new File("target/start").listFiles((dir, name) -> name.startsWith("screen-"));
        for (File file : old != null ? old : new File[0]) {
            file.delete();
        }
        for (View window : windows()) {
            if (above && window.isShown()) {
                draw(window, "target/start/screen-" + (++n) + ".png");
                System.out.println("window " + n + ": " + window.getClass().getSimpleName() + " " + window.getWidth() + "x" + window.getHeight());
            }
            above |= window == activity.getWindow().getDecorView();
        }
        draw(activity.getWindow().getDecorView(), "target/start/screen.png");
    }

    private static void draw(View decor, String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(path);
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
