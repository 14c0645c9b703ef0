/*
 * Receives push messages from the GeTui SDK and turns pass-through payloads into system
 * notifications. onReceiveMessageData acknowledges each message to the push SDK, decodes the
 * payload as JSON text and hands it to showNotifictionIcon. That method picks the target screen
 * from the payload's "type" and posts the notification under one fixed id. onReceiveClientId
 * stores the push client id, which RegisterDeviceService sends as push_id.
 */
package com.melnotra.yanxuan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.HDUtils.ActivityUtil;
import com.melnotra.yanxuan.HDUtils.Extra;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.melnotra.yanxuan.ui.activity.MyWebViewActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {

    /**
     * Channel id used both for creating the Android 8.0+ channel and for binding the builder to
     * it.
     */
    private static final String channelId = "113";
    /**
     * Serves as both the PendingIntent request code and the notification id. Each new push
     * therefore replaces the previous notification and its tap action.
     */
    private static final int notifyId = 8088;

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 透传接收个推消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();

        // 第三方回执调用接口
        com.igexin.sdk.PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // A message with no payload is only logged; no notification is shown.
        if (payload == null) {
            LogUtils.d("receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            LogUtils.d("receiver payload = " + data);
            try {
                // Missing JSON keys or bad JSON throw inside showNotifictionIcon. They are caught
                // here, so the message is dropped without a notification.
                showNotifictionIcon(this,"好单严选",data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

        // Stored under "client_id"; RegisterDeviceService reads this key for the push_id it
        // registers.
        SpUtils.putString(context, "client_id", clientid);
        LogUtils.d("onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    /**
     * The payload must be JSON with "title", "content" and "type". Type "2" also needs "url", and
     * type "3" needs "code" and "push_id". JSONObject.getString throws JSONException if any of
     * these is missing. The two version branches are the same apart from creating the channel, so
     * a change to one must be copied to the other.
     */
    public static void showNotifictionIcon(Context context,String title,String data) throws  Exception{
        JSONObject jsonObject = new JSONObject(data);
        Intent intent = null;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Android 8.0 and later need a channel. Creating it again with an existing id does not add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "按钮", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);// 关闭闪光
            channel.setShowBadge(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);// 锁屏是否可见通知
            notificationManager.createNotificationChannel(channel);
            // 绑定渠道ID
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.mipmap.app_logo);
            builder.setContentTitle(jsonObject.getString("title"));
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentText(jsonObject.getString("content"));
            builder.setAutoCancel(true);// 直接点击通知，从通知栏中清除该通知

            String push_type = jsonObject.getString("type");

            Random r = new Random(System.currentTimeMillis());
            r.nextInt();

            // Type "1" opens MainActivity. Type "2" opens MyWebViewActivity with the url. Type "3"
            // gets its intent from ActivityUtil using code, type and push_id. Any other type
            // leaves intent null.
            if ("1".equals(push_type)) {
                intent = new Intent(context, MainActivity.class);
            } else if ("2".equals(push_type)) {
                intent = new Intent(context, MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", jsonObject.getString("url"));
                // 该Activity已在栈顶时不重新创建
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);

            } else if ("3".equals(push_type)) {

                String code = jsonObject.getString("code");
                String pushId = jsonObject.getString("push_id");

                // For the order-detail code, a sticky event is posted and refresh_push_order is
                // set to "1". Because the event is sticky, a subscriber that registers later still
                // receives it.
                if (Extra.KOrderDetailCode.equals(code)) {
                    EventBus.getDefault().postSticky(new EventBean("push_msg_show"));
                    SpUtils.putString(AppApplication.getInstance(), "refresh_push_order", "1");
                }

                intent = ActivityUtil.buildIntentByParam(context, code, push_type, pushId);

            }
            // FLAG_UPDATE_CURRENT with the fixed request code reuses the existing PendingIntent
            // and replaces its extras with this push's extras.
            PendingIntent pi = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);
            Notification notification = builder.build();
            notificationManager.notify(notifyId, notification);
        }else{
            // Before Android 8.0 the builder takes no channel; everything after this mirrors the
            // branch above.
            builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.app_logo);
            builder.setContentTitle(jsonObject.getString("title"));
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentText(jsonObject.getString("content"));
            builder.setAutoCancel(true);// 直接点击通知，从通知栏中清除该通知

            String push_type = jsonObject.getString("type");

            Random r = new Random(System.currentTimeMillis());
            r.nextInt();

            if ("1".equals(push_type)) {
                intent = new Intent(context, MainActivity.class);
            } else if ("2".equals(push_type)) {
                intent = new Intent(context, MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", jsonObject.getString("url"));
                // 该Activity已在栈顶时不重新创建
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);

            } else if ("3".equals(push_type)) {

                String code = jsonObject.getString("code");
                String pushId = jsonObject.getString("push_id");

                if (Extra.KOrderDetailCode.equals(code)) {
                    EventBus.getDefault().postSticky(new EventBean("push_msg_show"));
                    SpUtils.putString(AppApplication.getInstance(), "refresh_push_order", "1");
                }

                intent = ActivityUtil.buildIntentByParam(context, code, push_type, pushId);

            }
            PendingIntent pi = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);
            Notification notification = builder.build();
            notificationManager.notify(notifyId, notification);
        }
    }
}
