/*
 * Posts the user's saved loan-type, work-type and city choices to the server each time the service
 * is started. getSetGuide reads the stored token, two LoanType lists and an optional City through
 * SpUtils. It joins the ids of the checked entries into comma-separated strings and enqueues the
 * Api.setGuide call. The reply comes back on the callback, and the service stops itself only when
 * the result code is "0".
 */
package com.melnotra.yanxuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.LoanType;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.DataResultException;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetGuideService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request sends a fresh request; the base class supplies the returned restart
        // mode.
        getSetGuide();
        return super.onStartCommand(intent, flags, startId);
    }

    private void getSetGuide() {
        // TreeMap keeps the parameters in key order; the token falls back to an empty string when
        // none is stored.
        Map<String, String> param = new TreeMap<>();
        param.put("access_token", SpUtils.getString(this, "access_token", ""));
        List<LoanType> loanTypes = SpUtils.getDataList("loanType", LoanType.class);
        List<LoanType> workTypes = SpUtils.getDataList("workType", LoanType.class);
        StringBuffer loanType = new StringBuffer();
        int i=0;
        // Only entries whose checked value is "1" are kept, and a null list counts as empty; each
        // id gets a trailing comma, so ids 3 and 7 give "3,7,".
        while (loanTypes != null && i < loanTypes.size()) {
            if ("1".equals(loanTypes.get(i).getChecked())) {
                loanType.append(String.valueOf(loanTypes.get(i).getId()));
                loanType.append(",");
            }
            i++;
        }
        StringBuffer workType = new StringBuffer();
        i=0;
        while (workTypes != null && i < workTypes.size()) {
            if ("1".equals(workTypes.get(i).getChecked())) {
                workType.append(String.valueOf(workTypes.get(i).getId()));
                workType.append(",");
            }
            i++;
        }
        String strloanType = loanType.toString();
        String strWorkType = workType.toString();
        // The last comma is cut, turning "3,7," into "3,7"; with nothing checked the key is left
        // out of the request.
        if (strloanType.length() > 0) {
            param.put("type_id", strloanType.substring(0, strloanType.length() - 1));
        }
        if (strWorkType.length() > 0) {
            param.put("customer_work", strWorkType.substring(0, strWorkType.length() - 1));
        }
        // zone_id is sent only when a City is stored; the object is read again for the value.
        if (SpUtils.getObject("city", City.class) != null) {

            param.put("zone_id", SpUtils.getObject("city", City.class).getZone_id());
        }

        Call<APIResult> setGuideCall = RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).setGuide(param);
        setGuideCall.enqueue(new Callback<APIResult>() {
            @Override
            public void onResponse(Call<APIResult> call, Response<APIResult> response) {
                // A null body or a code other than "0" only shows a toast, and the service stays
                // started.
                if ((response.body()) == null) {
                    ToastUtils.showToast("服务器异常");
                } else if (response.body().getResult_code().equals("0")) {
                    LogUtils.d(response.body().getData().toString());
                    SetGuideService.this.stopSelf();
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<APIResult> call, Throwable t) {
                // A DataResultException's message is shown and logged with its code; other
                // failures are only logged.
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
