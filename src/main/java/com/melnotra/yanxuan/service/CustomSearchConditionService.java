/*
 * A started service that downloads the search-condition groups once, stores them, and then stops.
 * onStart fires an asynchronous Retrofit call. On result code "0" it tags every entry of the
 * attribute, money and sort lists with its group name and saves the whole object under
 * "search_condition". All paths, success or failure, end with stopSelf.
 */
package com.melnotra.yanxuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.custom.CustomConditionBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.DataResultException;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomSearchConditionService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only as a started service.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // enqueue runs the request in the background, so onStart returns before any response
        // arrives.
        Call<APIResult<CustomConditionBean>> call =
                RetrofitCreateHelper.createApi(Api.class,BaseUrl.Url).getSearchCondition();
        call.enqueue(new Callback<APIResult<CustomConditionBean>>() {
            @Override
            public void onResponse(Call<APIResult<CustomConditionBean>> call, Response<APIResult<CustomConditionBean>> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, and here that shows
                // a generic server-error toast.
                if (response.body() == null){
                    ToastUtils.showToast("服务器异常");
                    stopSelf();
                }else {
                    String resultcode = response.body().getResult_code();
                    if (resultcode.equals("0")){
                        CustomConditionBean condition = response.body().getData();
                        // Each entry is tagged with the name of the list it came from. After the
                        // groups are saved together, an entry still tells which condition it
                        // belongs to.
                        setKey("attribute",condition.getAttribute());
                        setKey("money",condition.getMoney());
                        setKey("sort",condition.getSort());
                        SpUtils.putObject("search_condition",condition);
                        // The service stops itself after a successful save, as after a failure.
                        stopSelf();
                    }else {
                        // response.message() is the HTTP status message, not the API's result_msg.
                        ToastUtils.showToast(response.message());
                        stopSelf();
                    }
                }
            }
            @Override
            public void onFailure(Call<APIResult<CustomConditionBean>> call, Throwable t) {
                // DataResultException carries an API code and message, and that message is shown
                // to the user. Other errors are only logged.
                if (t instanceof DataResultException){
                    DataResultException resultException = (DataResultException) t;
                    ToastUtils.showToast(resultException.getMsg());
                    LogUtils.e("Code: " + resultException.getCode()+"Message:" + resultException.getMsg());
                }else {
                    LogUtils.e(t.getMessage());
                }
                stopSelf();
            }
        });
    }

    /**
     * Sets the same key on every entry in place. An empty list leaves nothing changed.
     */
    private void setKey(String key, List<CustomConditionBean.ConditionBean> datas){
        for (int i = 0; i< datas.size() ; i++){
            CustomConditionBean.ConditionBean bean = datas.get(i);
            bean.setKey(key);
        }
    }
}
