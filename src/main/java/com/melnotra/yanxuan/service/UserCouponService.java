/*
 * Fetches the new-user coupon from the server when the service is started and caches it.
 * getNewUserCoupon puts the stored token into a shared parameter map and enqueues the
 * Api.newUserCoupon call. On a "0" result code it saves the returned NewUserCoupon under
 * "user_coupon" through SpUtils. Each branch of the callback ends with stopSelf, so the service
 * lives only as long as one request.
 */
package com.melnotra.yanxuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.RxManager;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.NewUserCoupon;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.DataResultException;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCouponService extends Service {
    /**
     * Static, so one map is shared by all instances; the token entry is overwritten on each
     * request rather than added again.
     */
    static Map<String,String > hashMap= new TreeMap<>();
    protected RxManager mRxManager = new RxManager();
    @Override
    public void onStart(Intent intent, int startId) {
        // The base onStartCommand delegates to onStart, so each start request issues one coupon
        // request.
        super.onStart(intent, startId);

        getNewUserCoupon();
    }

    public void getNewUserCoupon(){
        hashMap.put("access_token", SpUtils.getString(AppApplication.getInstance(), "access_token",""));


        Call<APIResult<NewUserCoupon>> newUserCouponCall = RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).newUserCoupon(hashMap);
        newUserCouponCall.enqueue(new Callback<APIResult<NewUserCoupon>>() {
            @Override
            public void onResponse(Call<APIResult<NewUserCoupon>> call, Response<APIResult<NewUserCoupon>> response) {
                // A null body, a non-"0" code and a failure show or log an error; the service then
                // stops as after a success.
                if ((response.body()) == null) {
                    ToastUtils.showToast("服务器异常");
                    UserCouponService.this.stopSelf();
                } else if (response.body().getResult_code().equals("0")) {
                    SpUtils.putObject("user_coupon", response.body().getData());
                    UserCouponService.this.stopSelf();
                } else {
                    ToastUtils.showToast(response.message());
                    UserCouponService.this.stopSelf();
                }
            }
            @Override
            public void onFailure(Call<APIResult<NewUserCoupon>> call, Throwable t) {
                // Server-side errors arrive as DataResultException and are shown to the user;
                // other failures are only logged.
                if (t instanceof DataResultException) {
                    DataResultException resultException = (DataResultException) t;
                    ToastUtils.showToast(resultException.getMsg());
                    LogUtils.e("Code: " + resultException.getCode() + "Message:" + resultException.getMsg());
                } else {
                    LogUtils.e(t.getMessage());
                }
                UserCouponService.this.stopSelf();
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only through start
        // requests.
        return null;
    }
}
