/*
 * onStartCommand cancels any queued pollTask and posts a fresh one on handler, so repeated starts
 * leave a single poll chain, and onDestroy cancels it. The poll task and handler both get this
 * service, and onUnreadMessage broadcasts the message point and posts at most one notification per
 * new message id.
 */
package com.wellebex.winner.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * Polls the message centre for unread messages of the registered account. A new unread message
 * lights the home message point ("com.wellebex.winner.message") and shows a notification that
 * opens it ("com.wellebex.winner.message.view").
 */
public class HsMessageService extends Service {
    /**
     * 60 * 1000 = 60 000 milliseconds, one minute.
     */
    static final long POLL_INTERVAL = 60 * 1000L;
    final Handler handler = new MessagePollHandler(this);
    final Runnable pollTask = new MessagePollTask(this);
    String lastMessageId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
        // START_STICKY lets the system recreate the service after it is killed, which runs
        // onStartCommand again and restarts polling.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    void onUnreadMessage(String msgId, String title) {
        // Sent on every call, even for a null or repeated id; only the notification is
        // deduplicated.
        sendBroadcast(new Intent("com.wellebex.winner.message").setPackage(getPackageName()));
        if (msgId == null || msgId.equals(lastMessageId)) {
            return;
        }
        // Kept only in memory, so a recreated service notifies the latest message again.
        lastMessageId = msgId;
        Intent view = new Intent("com.wellebex.winner.message.view").setPackage(getPackageName());
        try {
            // A non-numeric id such as "a1" returns here with no notification, but lastMessageId
            // is already set, so that id is skipped next time.
            view.putExtra("msg_id", Integer.parseInt(msgId.trim()));
        } catch (NumberFormatException e) {
            return;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, replacing its msg_id
        // extra with the newest id.
        PendingIntent pending = PendingIntent.getBroadcast(this, 0, view,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("messages",
                    "消息中心", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, "messages");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.app_icon).setContentTitle("消息中心")
                .setContentText(title).setContentIntent(pending).setAutoCancel(true);
        // The fixed id 0 makes each new notification replace the one shown.
        manager.notify(0, builder.build());
    }
}
