// Stand-in for Getui push SDK (com.igexin.sdk.GTIntentService), written from service/GeTuiIntentService.
// A plain Service: PushManager starts the registered subclass with an intent (see PushManager's top comment)
// and onStartCommand hands it to the matching callback on the main thread, with the service as Context.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    static final String EXTRA_KIND = "com.igexin.sdk.kind";
    static final String KIND_CLIENT_ID = "clientid";
    static final String KIND_MESSAGE = "message";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    static final String EXTRA_APPID = "com.igexin.sdk.appid";
    static final String EXTRA_TASK_ID = "com.igexin.sdk.taskid";
    static final String EXTRA_MESSAGE_ID = "com.igexin.sdk.messageid";
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String kind = intent == null ? null : intent.getStringExtra(EXTRA_KIND);
        if (KIND_CLIENT_ID.equals(kind)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        } else if (KIND_MESSAGE.equals(kind)) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_APPID),
                    intent.getStringExtra(EXTRA_TASK_ID), intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getByteArrayExtra(EXTRA_PAYLOAD), getPackageName(),
                    intent.getStringExtra(EXTRA_CLIENT_ID)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * This stub only ever calls onReceiveClientId and onReceiveMessageData, from onStartCommand;
     * the service pid, online state, command result and notification callbacks, which the Getui
     * SDK fires, are never called here.
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
