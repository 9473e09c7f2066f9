/*
 * Registers a binder with Robolectric's application shadow for each service the program's client
 * libraries bind, and points XmlParserUtil at the product-list file. Most services are matched by
 * action and package; two are matched by an explicit component. The audio, bluetooth and collect
 * binders are kept in static fields, which each install replaces, so tests can inspect what they
 * received.
 */
package com.iflytek.autofly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.beltenor.apps.commonservice.CollectService;
import com.iflytek.autofly.platformservice.AudioService;
import com.iflytek.autofly.platformservice.BluetoothService;
import com.iflytek.autofly.platformservice.PlainService;
import com.iflytek.autofly.platformservice.RadioService;
import com.iflytek.autofly.util.ca.XmlParserUtil;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Registers the car's platform-service stand-ins (stubs/) for the intents the client libraries
 * bind, and points the product-list reader at the shipped stand-in file. Call it at the start,
 * before the clients bind; the stand-ins of the last call are kept here.
 */
public final class StandIns {
    public static final String PLATFORM = "com.iflytek.autofly.platformservice";
    public static final String COMMON = "com.beltenor.apps.commonservice";
    /**
     * A relative path, turned absolute against the working directory when install runs.
     */
    public static final String PRODUCT_LIST = "stubs/resources/product_list.xml";

    /**
     * These hold the binders from the last install; tests read them, for example the collect
     * service's recorded uploads.
     */
    public static AudioService audio;
    public static BluetoothService bluetooth;
    public static CollectService collect;

    private StandIns() {
    }

    public static void install(Application app) {
        ShadowApplication shadow = shadowOf(app);
        audio = new AudioService();
        bluetooth = new BluetoothService();
        collect = new CollectService();
        bind(shadow, "com.iflytek.autofly.audioservice", PLATFORM, audio);
        bind(shadow, "com.iflytek.autofly.bluetoothservice", PLATFORM, bluetooth);
        bind(shadow, "com.beltenor.apps.start.CollectService", COMMON, collect);
        // Each name becomes an action such as com.iflytek.autofly.dmsservice in the platform
        // package, each with its own PlainService.
        for (String service : new String[]{"system", "carproperty", "cockpit", "dashboard", "display",
                "dms", "dvr", "key", "tbox"}) {
            bind(shadow, "com.iflytek.autofly." + service + "service", PLATFORM, new PlainService());
        }
        bind(shadow, "com.iflytek.autofly.radioservice", PLATFORM, new RadioService());
        bind(shadow, "com.iflytek.autofly.appservice", "com.iflytek.autofly.aiangela", new PlainService());
        bind(shadow, "com.iflytek.autofly.scanservice", "com.iflytek.autofly.aiangela", new PlainService());
        // For example, PersonalService binds as com.beltenor.apps.start.PersonalService in the
        // common package.
        for (String service : new String[]{"VehicleSettingService", "CommonPhoneService", "AIRecommendService",
                "SettingGlobalService", "PersonalService"}) {
            bind(shadow, "com.beltenor.apps.start." + service, COMMON, new PlainService());
        }
        // These two are registered by component only, for example
        // com.beltenor.apps.commonservice.speakerservice.SpeakerService, so only an intent naming
        // that component gets the binder.
        for (String service : new String[]{".skinmarketservice.SkinMarketService", ".speakerservice.SpeakerService"}) {
            ComponentName name = new ComponentName(COMMON, COMMON + service);
            shadow.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name,
                    new PlainService());
        }
        ReflectionHelpers.setStaticField(XmlParserUtil.class, "xmlPath", new File(PRODUCT_LIST).getAbsolutePath());
    }

    /**
     * The component's class name is the action string itself; a bind with this action and package
     * receives the binder.
     */
    private static void bind(ShadowApplication shadow, String action, String pkg, IBinder binder) {
        Intent intent = new Intent(action).setPackage(pkg);
        shadow.setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(pkg, action), binder);
    }
}
