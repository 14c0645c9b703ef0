/*
 * Application subclass that stores itself in a static field during onCreate, so that getInstance
 * and getContext can hand it out. It then initialises the utilcode Utils helper, starts the push
 * SDK and registers GeTuiIntentService with it.
 */
package com.melnotra.yanxuan;

import android.content.Context;

import com.ixtetix.sdk.global.GlobalApplication;
import com.melnotra.yanxuan.service.GeTuiIntentService;

/**
 * 应用入口：保存实例供全局取Context，并启动个推、注册接收推送的GeTuiIntentService。
 */
public class AppApplication extends GlobalApplication {

    private static AppApplication instance;

    @Override
    public void onCreate() {
        // The base class setup runs before anything here uses this context.
        super.onCreate();
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
        // 个推：初始化并注册自定义的推送服务，clientid和透传消息都回调到GeTuiIntentService
        com.igexin.sdk.PushManager.getInstance().initialize(this, null);
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
    }

    /**
     * onCreate之前为null
     */
    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
