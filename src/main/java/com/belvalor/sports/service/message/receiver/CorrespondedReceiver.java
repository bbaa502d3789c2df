/*
 * Turns each incoming push broadcast into a system notification titled with the app name, using
 * the push alert as its text. Tapping the notification sends a broadcast to JPushReceiver that
 * carries the push's extra JSON, and JPushReceiver then opens the app.
 */
package com.belvalor.sports.service.message.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belvalor.sports.service.R;

import cn.jpush.android.api.JPushInterface;

/**
 * Android 8.0 以上: 把收到的推送显示为通知, 点击时交给 JPushReceiver
 */
public class CorrespondedReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0. Creating one again with the same id
        // is allowed, so this runs on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Setting the opened action makes JPushReceiver's action check pass.
        Intent open = new Intent(context, JPushReceiver.class).setAction(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and its extras are
        // replaced by those of the latest push.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra(JPushInterface.EXTRA_ALERT))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The current time cast to int serves as the notification id, so successive pushes post
        // separate notifications instead of replacing one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
