package com.frame.abs.frame.iteration.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * Posts the app's notifications on one channel.
 */
public class NotificationTool extends ToolsObjectBase {
    protected static final String CHANNEL = "abs";

    /**
     * @param ongoing true keeps the notice until the app removes it
     * @param content a custom view, or null for the plain title and text
     */
    public void sendNotification(String title, String text, int smallIcon, int largeIcon, int id, PendingIntent intent, boolean ongoing, RemoteViews content) {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, SystemTool.getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, CHANNEL)
                .setContentTitle(title).setContentText(text).setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentIntent(intent).setOngoing(ongoing).setAutoCancel(!ongoing);
        if (content != null) {
            builder.setCustomContentView(content);
        }
        manager.notify(id, builder.build());
    }
}
