/*
 * Tracks the head unit's power and screen state and turns it into power codes for handleAccState,
 * which starts, rests or stops media playback through PlayManager. The constructor wires up four
 * sources in order: a broadcast receiver for boot, shutdown and screen intents; a one-time startup
 * check; a power service callback for ACC and sleep events; and a settings observer on DISP_STATE.
 * An ACC value of 2 also starts a polling thread that sends a wake code once the welcome screen
 * has appeared and then gone. Static helpers read system properties for boot, standby and
 * first-launch memory state.
 */
package com.iflytek.autofly.mediagroup.model.changan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.iflytek.autofly.mediagroup.model.external.RemoteSysManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.TopActivityUtils;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;
import com.beltenor.serversdk.power.PowerCallBack;
import com.beltenor.serversdk.power.PowerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class CARemoteSysManager extends RemoteSysManager {
    public static final String KEY_STANDBY = "system.ca.standby.state";
    public static final String KEY_POWER = "sys.hu.status";
    public static final String KEY_HARD_KEY_POWER_REBOOT = "HARD_KEY_POWER_REBOOT";
    public static final String KEY_SYS_BOOT= "sys.boot_completed";
    private final static String KEY_APP_MEM="sys.app.media_count";
    public static final String IPO_ACTION_START = "android.intent.action.ACTION_BOOT_HU";
    public static final String IPO_ACTION_STOP = "android.intent.action.ACTION_SHUTDOWN_HU";
    /**
     * Volatile so that getInstance's double-checked locking never returns a half-built instance to
     * another thread.
     */
    private static volatile CARemoteSysManager remoteSysManager;
    private Context mContext = null;

    /**
     * bRun lets a welcome-screen polling thread keep running, and clearing it on ACC off makes the
     * thread exit; mDetectGen stamps each thread so an older thread stops once a newer one has
     * started.
     */
    private volatile boolean bRun=false;
    private volatile int mDetectGen=0;
    /**
     * Set true by power codes 0 and 1011 and false by 1 and 1014; static so isSleeping works
     * without the instance.
     */
    private static boolean mIsSleeping = false;
    public static final boolean isSleeping() {
        return mIsSleeping;
    }

    /**
     * Only the first call after the property reads 0 consults RBPointManager, and it sets the
     * property to 1 so later calls skip straight to true. For example, if the memory flag is false
     * the first call returns false and later calls return true; if it is true, the flag is cleared
     * and the call returns true.
     */
    public static boolean isMemEnable() {
        if (0 == SystemPropertiesUtil.getIntProp(KEY_APP_MEM,0)) {
            SystemPropertiesUtil.setProp(KEY_APP_MEM,"1");

            if (!RBPointManager.getInstance().isMemory()) {
                return false;
            }else {
                RBPointManager.getInstance().setMemory(false);
            }
        }

        return true;
    }

    public static boolean isScreenOn(Context context) {
        return true;
    }

    // 获取电源信息
    public static boolean isStartReady() {
        String power = SystemPropertiesUtil.getStringProp(KEY_POWER, null);

        Log.i("test_power"," power: [" +power+"]");

        // A missing or empty property counts as ready; otherwise both substrings are needed, so
        // "boot_done" passes and "booting" fails.
        return null == power || 0 == power.length() || (power.contains("boot") && power.contains("done"));

    }

    public static boolean isSysBoot() {
        return 1 == SystemPropertiesUtil.getIntProp(KEY_SYS_BOOT, 0);
    }

    /**
     * Starts at -1, so the first call always logs, and after that only changes in the standby
     * property are logged.
     */
    static int mStandBy=-1;
    public static boolean isPowerStandBy() {
        int sb=SystemPropertiesUtil.getIntProp(KEY_STANDBY, 0);

        if (mStandBy!=sb) {
            mStandBy=sb;

            Log.i("test_power", " isPowerStandBy: "+sb);
        }
        return 1 == sb || 2 == sb;
    }

    /**
     * Holds the audio source that was active when the last sleep code (0 or 1011) arrived.
     */
    AudioChannelManager.AudioSource mLastAudioSource = AudioChannelManager.AudioSource.DEFAULT;

    @Override
    protected void handleAccState(String key, int state) {
        super.handleAccState(key, state);
        if ("power".equals(key)) {
            AudioChannelManager.AudioSource audioSource = PlayManager.getInstance().getLastAudioSource();
            switch (state) {
                case 1:
                    mIsSleeping = false;
                    PlayManager.getInstance().notifyLauncherChanged(true);
                    break;
                case 1014:
                    mIsSleeping = false;
                    PlayManager.getInstance().notifyLauncherChanged(false);
                    break;
                case 0:
                case 1011: // 待机、息屏
                    mIsSleeping=true;
                    mLastAudioSource = audioSource;
                    PlayManager.getInstance().notifyRest();
                    // Stops the source PlayManager reported as last used, read before the switch,
                    // which is the same value saved into mLastAudioSource.
                    PlayManager.getInstance().stop(audioSource, true);
                    break;
                case 1012:
                    // Codes 1012 and 1013 only publish the code to the ca_power_status system
                    // setting and leave playback untouched.
                    Settings.System.putInt(ContextUtil.libContext.getContentResolver(),
                            "ca_power_status", 1012);
                    break;
                case 1013:
                    Settings.System.putInt(ContextUtil.libContext.getContentResolver(),
                            "ca_power_status", 1013);
                    break;
            }
        }
    }

    private void detectWel() {
        // The bRun guard keeps at most one polling thread started through this method; a new one
        // can start only after the current one has cleared bRun or been stopped by ACC off.
        if (!bRun) {
            bRun=true;
            final int gen=++mDetectGen;
            new Thread(new Runnable() {
                boolean bExist=false;
                @Override
                public void run() {
                    // Polls every 500 ms until playback has started, the thread is cancelled, or a
                    // newer generation has replaced it.
                    while (bRun && gen == mDetectGen && !PlayManager.getInstance().hadStart()) {
                        if (TopActivityUtils.isWelScreen()) {
                            bExist=true;
                        } else {
                            // Sends the wake code only after the welcome screen has been seen at
                            // least once and has since left the top, and the conditions are
                            // checked again so a cancelled thread does not fire.
                            if (bExist && bRun && gen == mDetectGen && !PlayManager.getInstance().hadStart()) {
                                handleAccState("power", 1);
                                bRun=false;
                            }
                        }

                        if (bRun) {
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Only the context passed on the first call is kept; contexts passed later are ignored.
     */
    public static CARemoteSysManager getInstance(Context context) {
        if (null == remoteSysManager) {
            synchronized (CARemoteSysManager.class) {
                if (null == remoteSysManager) {
                    remoteSysManager = new CARemoteSysManager(context);
                }
            }
        }
        return remoteSysManager;
    }

    protected CARemoteSysManager(Context context) {
        mContext = context;

        Log.i("test_power", " CARemoteSysManager init");

        IntentFilter filter = new IntentFilter(IPO_ACTION_START);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addAction(IPO_ACTION_STOP);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.e("test_power", " broadcast action: " +action);
                if (IPO_ACTION_STOP.equals(action)) {
                    handleAccState("power", 1011);

                    // Called only for its log of the screen driver state; the return value is not
                    // used.
                    isScreenDriverOn();
                } else if (IPO_ACTION_START.equals(action) || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                    handleAccState("power", 1014);
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    if (isStartReady()) {
                        handleAccState("power", 1);
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    isScreenDriverOn();

                    handleAccState("power", 0);
                }
            }
        }, filter);

        // Covers the case where the instance is created after boot has finished, since no boot
        // broadcast would arrive then; isScreenOn always returns true, so the check rests on the
        // three property reads.
        if (isStartReady() && isSysBoot() && !isPowerStandBy() && isScreenOn(context)) {
            handleAccState("power", 1);
        }

        PowerProxy.getInstance().registerPowerCallBack(new PowerCallBack() {
            // Remembers the last ACC value so repeated reports of the same value are ignored.
            int mAcc=-1;
            @Override
            public void onACCStateChange(int i) {
                Log.i("test_power", " onACCStateChange i: " + i);
                if (i != mAcc) {
                    if (i==2) {
                        detectWel();

                        handleAccState("power", 1013);
                    } else if (i==1) { // acc off
                        bRun=false;

                        handleAccState("power", 1012);

                    }
                    mAcc=i;
                }
            }

            @Override
            public void onPowerStateChanage(int i) {
                Log.i("test_power"," onPowerStateChanage i: " +i);
                // Any power state other than 1 is forwarded as code 1010.
                if (1 != i) {

                    handleAccState("power", 1010);
                }
            }

            @Override
            public void onSleeping() {
                Log.i("test_power"," onSleeping ");

                handleAccState("power", 1011);
            }
        });

        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("DISP_STATE"),
                false, new ContentObserver(new Handler()) {
                    // Seeded with the current DISP_STATE so the first change is compared against
                    // the real starting value.
                    int pStandby=Settings.System.getInt(context.getContentResolver(),"DISP_STATE",-1);
                    boolean bStandby =false;

                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        super.onChange(selfChange, uri);

                        int standby =SystemPropertiesUtil.getIntProp(KEY_STANDBY,-1);
                        int disp =Settings.System.getInt(context.getContentResolver(),"DISP_STATE",-1);

                        Log.i("test_power"," KEY_STANDBY prop:  "+ standby
                                +" DISP_STATE: " +disp);

                        // Reacts only when DISP_STATE actually changes. A display change to 0
                        // while the standby property is 1 sends sleep code 0 and sets bStandby; a
                        // later change to 1 sends wake code 1 only if that sleep came from this
                        // observer.
                        if (pStandby!=disp) {
                            if (0==disp && 1 ==standby) {
                                bStandby=true;

                                handleAccState("power", 0);
                            } else if (1==disp && bStandby) {
                                bStandby=false;

                                handleAccState("power", 1);
                            }

                            pStandby=disp;
                        }
                    }
                });
    }

    /**
     * Reads the first line of /proc/ctrl_center and returns true when it is "0". A missing file or
     * a read error also gives true, because bIsOff starts as true.
     */
    private static boolean isScreenDriverOn() {
        File file = new File("/proc/ctrl_center");
        boolean bIsOff = true;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String status = br.readLine();

            Log.i("test_power"," isScreenDriver: [" +status+"]");

            bIsOff = "0".equals(status);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bIsOff;
    }

    public boolean resetHardKeyReboot() {
        return setHardKeyReboot(0);
    }

    /**
     * A missing setting reads as -1, so only an explicit 1 counts as a hard-key reboot.
     */
    public boolean isHardKeyReboot() {
        int reboot=Settings.System.getInt(mContext.getContentResolver(),
                KEY_HARD_KEY_POWER_REBOOT, -1);

        return 1 ==reboot;
    }

    public boolean setHardKeyReboot(int mode) {
        return Settings.System.putInt(mContext.getContentResolver(),
                KEY_HARD_KEY_POWER_REBOOT, mode);
    }



}
