package com.iflytek.autofly.mediarpc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Base of the media app's remote service: it serves the IRemoteInterface that getServiceProxy
 * returns, and puts itself in the foreground, since the app starts it with startForegroundService.
 */
public abstract class BaseRemoteService extends Service {
    private static final String CHANNEL_ID = "media_remote_service";

    protected abstract IRemoteInterface.Stub getServiceProxy();

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getClass().getName(), NotificationManager.IMPORTANCE_LOW));
            }
            startForeground(1, new Notification.Builder(this, CHANNEL_ID).build());
        } else {
            startForeground(1, new Notification());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getServiceProxy();
    }
}
