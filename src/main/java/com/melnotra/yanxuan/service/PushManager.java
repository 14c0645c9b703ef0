/*
 * Static helpers that turn a JSON push message into a system notification and briefly wake the
 * screen. pushReceive builds an intent for MainActivity and passes it to the private openActivity
 * with prompt set to true. That wraps it in a PendingIntent and calls sendPush. sendPush takes
 * only "content" from the JSON, uses a fixed title, posts under id 2, and then calls wakeLock.
 */
package com.melnotra.yanxuan.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.DrawableRes;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtetix.sdk.utils.JsonUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.NotificationBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.activity.MainActivity;

public class PushManager {
    /**
     * 接收个推消息，打开相应的Activity
     */
    public static void pushReceive(Context context, String json) {
        // The inner openActivity(context, 0) gives the MainActivity intent. Passing true as prompt
        // means a notification is posted and no activity is started.
        openActivity(context, json, R.mipmap.app_logo, openActivity(context, 0), true);
    }

    /**
     * 选择打开的Activity
     */
    private static void openActivity(Context context, String
            data, @DrawableRes int iconResId, Intent intent, boolean prompt) {
        // With prompt set, the intent is wrapped in a PendingIntent with request code 0. Without
        // it, the activity starts at once.
        if (prompt) {
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            sendPush(context, data, pending, iconResId);
        } else {
            context.startActivity(intent);
        }
    }


    /**
     * Only case 0 sets a target class. Any other value returns an Intent with no component.
     */
    public static Intent openActivity(Context context, int i) {
        Intent intent = new Intent();
        switch (i) {
            case 0:
                intent.setClass(context, MainActivity.class);
                break;
        }
        return intent;
    }


    private static void pushNotification(Context context, String data, @DrawableRes int iconResId, boolean prompt) {
        Intent intent = new Intent();
        PendingIntent pending = PendingIntent.getActivity(context, 2,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (prompt) {
            sendPush(context, data, pending, iconResId);
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void sendPush(Context context, String data,
                                 PendingIntent pending, @DrawableRes int iconResId) {

        // The JSON is mapped to NotificationBean, and only its content is used, as both the text
        // and the ticker.
        NotificationBean entity = JsonUtils.deserialize(data, NotificationBean.class);
        String content = entity.getContent();
        NotificationManager mNotificationManager = (NotificationManager)
                AppApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)//点击自动删除（默认点击不自动删除）
                .setContentTitle("好单严选")//设置标题
                .setContentText(content)//设置内容
                .setContentIntent(pending)//设置点击行为
                .setSmallIcon(iconResId)//设置小图标
                .setTicker(content)
                .setWhen(System.currentTimeMillis())//设置通知消息发送的时间
                .setNumber(1) // 显示在右上角的数字
                .setDefaults(Notification
                        .DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)//设置默认声音和指示灯
                .setOngoing(false);//可滑动删除
        Notification notification;
        // Below API 16 build() does not exist, so the older getNotification() is used.
        if (DeviceUtils.getSDKVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.getNotification();
        } else {
            notification = builder.build();
        }
        // The fixed id 2 makes each push from this path replace the previous one.
        mNotificationManager.notify(2, notification);
        wakeLock();
    }

    /**
     * 唤醒屏幕
     */
    public static void wakeLock() {
        // The wake lock is acquired and released at once, and only when the screen is off. Because
        // of ACQUIRE_CAUSES_WAKEUP, acquiring it turns the screen on.
        PowerManager pm = (PowerManager) AppApplication.getContext().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wakeLock");
        if (!pm.isScreenOn()) {
            wl.acquire();
            wl.release();
        }
    }
}
