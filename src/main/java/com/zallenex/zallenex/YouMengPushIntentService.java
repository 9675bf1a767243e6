/*
 * Receives push messages, parses the JSON in the intent's body extra into a UMessage, and shows
 * its title and text as a system notification. showNotification also posts a MessageEvent to
 * EventBus through ThreadUtils. On Android 8 and newer it builds the notification through a
 * channel. Tapping the notification sends a broadcast to NotificationBroadcastReceiver instead of
 * opening an activity.
 */
package com.zallenex.zallenex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import app.module.common.event.entity.MessageEvent;
import app.util.common.thread.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

public  class YouMengPushIntentService extends UmengMessageService {

        public void showNotification(Context context, String title, String msg) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent());
                }
            });
            NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the current time in seconds, so notifications from different seconds stack
            // separately, while two in the same second replace each other.
            int NOTIFY_ID = (int) (System.currentTimeMillis() / 1000);
            int vcode = Build.VERSION.SDK_INT;
            if (vcode >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Runs on every notification; creating a channel again with the same id reuses the
                // existing one, and IMPORTANCE_HIGH lets it appear as a heads-up notification.
                NotificationChannel mChannel = new NotificationChannel("channel_id", "channel_name", importance);
                if (mManager != null) {
                    mManager.createNotificationChannel(mChannel);
                }
                Notification.Builder builder = new Notification.Builder(context, "channel_id");
                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true);
                Intent i = new Intent(WrapperApplication.getAppContext(), NotificationBroadcastReceiver.class);
                i.putExtra("aa", "12345");
                // Request code 0 with an identical intent makes all these notifications share one
                // broadcast PendingIntent.
                PendingIntent pi = PendingIntent.getBroadcast(WrapperApplication.getAppContext(), 0, i, 0);
                builder.setContentIntent(pi);
                mManager.notify(NOTIFY_ID, builder.build());
            } else {
                Notification.Builder builder = new Notification.Builder(context);
                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true);
                // In this branch, below API 16 the notification is built but never posted.
                if (vcode >= 16) {
                    Intent i = new Intent(WrapperApplication.getAppContext(), NotificationBroadcastReceiver.class);
                    i.putExtra("aa", "12345");
                    PendingIntent pi = PendingIntent.getBroadcast(WrapperApplication.getAppContext(), 0, i, 0);
                    builder.setContentIntent(pi);
                    mManager.notify(NOTIFY_ID, builder.build());
                }
            }
        }

        /**
         * 接收推送的通知
         */
        @Override
        public void onMessage(Context context, Intent intent) {
            try {
                Intent myIntent = new Intent(intent);
                String message = intent.getStringExtra("body");//友盟推送json在body字段中
                // A missing or empty body ends the call with no event and no notification.
                if (TextUtils.isEmpty(message)) {
                    //无效推送
                    return;
                }
                // Any JSON parse failure or exception from showNotification is caught and only
                // printed, so one bad message does not crash the service.
                UMessage msg = new UMessage(new JSONObject(message));
                showNotification(context, msg.title, msg.text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
