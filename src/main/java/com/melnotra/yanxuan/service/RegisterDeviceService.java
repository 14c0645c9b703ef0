/*
 * A started service that registers the device with the backend each time it is started.
 * registerDevice fills a shared sorted map with app, device, session and push parameters, plus a
 * nonce and a timestamp. It signs them with SHA-1, removes the secret and sends the rest
 * asynchronously. On result code "0" it saves the returned login flag and access token, then
 * stops. On other codes it sets login to "no".
 */
package com.melnotra.yanxuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.RxManager;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.Sha1Util;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.RegisterDeviceBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.DataResultException;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterDeviceService extends Service {
    /**
     * A static TreeMap shared by all instances. It iterates in sorted key order, so the parameters
     * given to the signature come in a fixed order whatever the insertion order.
     */
    static Map<String, String> hashMap = new TreeMap<>();
    protected RxManager mRxManager = new RxManager();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        registerDevice();
    }

    public void registerDevice() {
        // Values from an earlier call must be cleared first, because the map is static.
        hashMap.clear();
        hashMap.put("secret", "YOUR_API_SECRET");
        hashMap.put("system", "2");
        hashMap.put("version", AppUtils.getAppVersionName());
        // An empty token or client id is sent as an empty string when nothing has been stored yet.
        hashMap.put("access_token", SpUtils.getString(AppApplication.getInstance(), "access_token", ""));
        hashMap.put("app_id", AppUtils.getAppPackageName());
        hashMap.put("mobile_id", DeviceUtils.getMacAddress());
        hashMap.put("push_id", SpUtils.getString(AppApplication.getInstance(), "client_id", ""));
        // Defaults to "0" when unset. SettingPresenter writes this same "0" back on logout.
        hashMap.put("first", SpUtils.getString(AppApplication.getInstance(), "first", "0"));
        hashMap.put("noncestr", Utils.getRandomCode(16, 6));
        // The timestamp is in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        hashMap.put("timestamp", TimeUtils.getNowMills() / 1000 + "");
        // The signature is computed before the "signature" key is added, so it covers every other
        // parameter but not itself.
        hashMap.put("signature", Sha1Util.getSha1(Utils.createLinkStringByGet(hashMap)));
        // 签名后移除密钥，不随请求发送
        hashMap.remove("secret");
        // Sends the map without the secret but with the signature.
        Call<APIResult<RegisterDeviceBean>> registerDeviceCall = RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).RegisterDevice(hashMap);
        registerDeviceCall.enqueue(new Callback<APIResult<RegisterDeviceBean>>() {
            @Override
            public void onResponse(Call<APIResult<RegisterDeviceBean>> call, Response<APIResult<RegisterDeviceBean>> response) {
                if (response.body() == null) {
                    ToastUtils.showToast("服务器异常");
                } else {
                    String resultcode = response.body().getResult_code();
                    // Only this path calls stopSelf. Non-zero codes, null bodies and failures
                    // leave the service started.
                    if (resultcode.equals("0")) {
                        SpUtils.putString(AppApplication.getInstance(), "login", response.body().getData().getLogin());
                        SpUtils.putString(AppApplication.getInstance(), "access_token", response.body().getData().getAccess_token());
                        stopSelf();
                    } else {
                        ToastUtils.showToast(response.message());
                        // A non-zero result code always leaves the user marked as not logged in.
                        SpUtils.putString(AppApplication.getInstance(), "login", "no");
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResult<RegisterDeviceBean>> call, Throwable t) {
                // DataResultException carries the API's code and message, and that message is
                // toasted. Other errors are only logged.
                if (t instanceof DataResultException) {
                    DataResultException resultException = (DataResultException) t;
                    ToastUtils.showToast(resultException.getMsg());
                    LogUtils.e("Code: " + resultException.getCode() + "Message:" + resultException.getMsg());
                } else {
                    LogUtils.e(t.getMessage());
                }
            }
        });
    }
}
