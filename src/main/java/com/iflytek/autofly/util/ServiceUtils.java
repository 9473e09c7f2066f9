/*
 * Puts a Service in the foreground with notification id 1. On Android 8.0 and later it first
 * registers a low-importance channel with no sound under the fixed id my_service, named after the
 * service's class, and builds an empty notification on it. Older versions pass a bare
 * Notification.
 */
package com.iflytek.autofly.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

public class ServiceUtils {
    private static final String NOTICE_ID = "my_service";
    /**
     * 将服务置为前台服务，Android 8.0 及以上需先创建通知渠道
     */
    public static void setForeground(Service service) {
        // A null service returns without any foreground call.
        if (service == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = service.getClass().getName();
            NotificationChannel channel = new NotificationChannel(NOTICE_ID,
                    description,
                    NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            //获取通知管理器
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Creating a channel whose id already exists does not add a second one, so several
                // services can share my_service.
                notificationManager.createNotificationChannel(channel);
            }
            Notification notification = new Notification.Builder(service, NOTICE_ID)
                    .build();
            service.startForeground(1, notification);
        } else {
            service.startForeground(1, new Notification());
        }
    }
}
