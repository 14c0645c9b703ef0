/*
 * Builds Retrofit service instances that share one OkHttp client, parse JSON with Gson and can
 * return RxJava2 Observables or Calls. createVerApi goes through createApi, swapping in verBaseUrl
 * when it is set.
 */
package com.melnotra.yanxuan.api.helper;

import com.ixtetix.sdk.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建Retrofit接口：Gson解析，返回Observable（RxJava2）或Call
 */
public class RetrofitCreateHelper {

    /**
     * 不为空时替换createVerApi传入的地址（如本机运行/测试时指向本机服务）
     */
    public static String verBaseUrl;

    /**
     * Shared by every Retrofit built here, so the connection pool and timeouts are common to all:
     * 15 s to connect, 30 s per read or write.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static <T> T createApi(Class<T> clazz, String url) {
        // A new Retrofit is built on each call. The builder rejects a base URL whose path does not
        // end in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                // Call的回调放到主线程（设备上Retrofit本来如此；Robolectric下它认不出Android，否则在OkHttp线程回调）
                .callbackExecutor(AppUtils::runOnUIThread)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * 第三方认证接口
     */
    public static <T> T createVerApi(Class<T> clazz, String url) {
        // verBaseUrl is a mutable static read at call time, so it must be set before the API is
        // created; changing it later does not affect instances already made.
        return createApi(clazz, verBaseUrl != null ? verBaseUrl : url);
    }
}
