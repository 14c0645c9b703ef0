// Stand-in for Getui push SDK (com.igexin.sdk.PushManager), written from GeTuiIntentService's receipt call
// and the two set-up calls the SDK's documentation asks of the application class. There is no Getui server:
// - initialize(context, pushServiceClass) + registerPushIntentService(context, serviceClass), in either order,
//   register the device: the registered GTIntentService is started with this install's client id and gets
//   onReceiveClientId. The id is random, made once per install and kept in SharedPreferences "getui_standin".
// - deliver(context, payload) is the stand-in's own way to push a pass-through message (for a run or a test):
//   it starts the registered GTIntentService, which gets onReceiveMessageData with that payload and new random
//   task/message ids. It returns false (nothing sent) before both set-up calls were made.
// Both go through context.startService(intent). Under Robolectric the intent is only recorded: a test takes it
// with shadowOf(application).getNextStartedService() and runs it with
// Robolectric.buildService(GeTuiIntentService.class, intent).create().startCommand(0, 1).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push SDK. The push service class is not used by the stand-in (null is fine). */
    public void initialize(Context context, Class<?> pushServiceClass) {
        initialized = true;
        sendClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
        sendClientId(context);
    }

    /** This install's client id, made on first use. */
    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String id = sp.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", id).apply();
        }
        return id;
    }

    /** A delivery receipt goes to the Getui server; there is none, so nothing is sent. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return false;
    }

    /** Pushes a pass-through message to the registered GTIntentService (see the top comment). */
    public boolean deliver(Context context, byte[] payload) {
        if (!initialized || intentService == null) {
            return false;
        }
        Intent intent = intentFor(context, GTIntentService.KIND_MESSAGE)
                .putExtra(GTIntentService.EXTRA_APPID, context.getPackageName())
                .putExtra(GTIntentService.EXTRA_TASK_ID, UUID.randomUUID().toString())
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, UUID.randomUUID().toString())
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        return context.startService(intent) != null;
    }

    private void sendClientId(Context context) {
        if (initialized && intentService != null) {
            context.startService(intentFor(context, GTIntentService.KIND_CLIENT_ID));
        }
    }

    private Intent intentFor(Context context, String kind) {
        return new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_KIND, kind)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context));
    }
}
