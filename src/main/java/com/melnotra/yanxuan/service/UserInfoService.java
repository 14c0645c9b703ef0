/*
 * Refreshes the signed-in user's profile from the server whenever the service is started.
 * getUserInfo sends the stored token through Api.getUserData. On a "0" result code it saves the
 * returned info object under "user_bean" and its user id under Constant.USER_ID through SpUtils.
 * Each branch of the enqueued callback ends with stopSelf, whether the call succeeded, was
 * rejected or failed.
 */
package com.melnotra.yanxuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.RxManager;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.DataResultException;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.constant.Constant;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoService extends Service {
    /**
     * Static map shared by all instances; each request just overwrites its one token entry.
     */
    static Map<String,String > hashMap= new TreeMap<>();
    protected RxManager mRxManager = new RxManager();


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Reached on each start because the base onStartCommand calls onStart.
        getUserInfo();
    }

    public void getUserInfo(){
        hashMap.put("access_token", SpUtils.getString(AppApplication.getInstance(), "access_token",""));


        Call<APIResultInfo<UserBean>> userInfoCall = RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getUserData(hashMap);
        userInfoCall.enqueue(new Callback<APIResultInfo<UserBean>>() {
            @Override
            public void onResponse(Call<APIResultInfo<UserBean>> call, Response<APIResultInfo<UserBean>> response) {
                if ((response.body()) == null) {
                    ToastUtils.showToast("服务器异常");
                    UserInfoService.this.stopSelf();
                } else if (response.body().getResult_code().equals("0")) {
                    // getData().getInfo() is read twice, once for the whole object and once for
                    // its id, so both stored values come from the same reply.
                    SpUtils.putObject("user_bean", response.body().getData().getInfo());

                    SpUtils.putString(AppApplication.getInstance(), Constant.USER_ID, response.body().getData().getInfo().getUserId());

                    UserInfoService.this.stopSelf();
                } else {
                    // For a non-"0" code the toast shows the HTTP status message, not a message
                    // from the body.
                    ToastUtils.showToast(response.message());
                    UserInfoService.this.stopSelf();
                }
            }
            @Override
            public void onFailure(Call<APIResultInfo<UserBean>> call, Throwable t) {
                if (t instanceof DataResultException) {
                    DataResultException resultException = (DataResultException) t;
                    ToastUtils.showToast(resultException.getMsg());
                    LogUtils.e("Code: " + resultException.getCode() + "Message:" + resultException.getMsg());
                } else {
                    LogUtils.e(t.getMessage());
                }
                UserInfoService.this.stopSelf();
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service works only through start requests.
        return null;
    }
}
