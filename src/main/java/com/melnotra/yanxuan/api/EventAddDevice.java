/*
 * Reads the local event buffer and, if it has content, posts it once together with the stored
 * access token. When the reply carries a success code, the part that was sent is cut from the
 * file. uploadEvents keeps the text it read before sending and compares it with the file's
 * contents when the reply arrives.
 */
package com.melnotra.yanxuan.api;

import android.content.Context;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.RxManager;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the event data buffered in HD_hdyx.txt to event/add. What was sent leaves the file only
 * after the server accepts it; events appended meanwhile stay for the next upload.
 */
public class EventAddDevice {
    /**
     * Static map shared by every call. TreeMap keeps the fields sorted by key, and each upload
     * overwrites both keys before sending.
     */
    static Map<String, String> hashMap = new TreeMap<>();
    protected RxManager mRxManager = new RxManager();


    public static void uploadEvents(final Context context) {
        LogUtils.e("文件中的数据" + FileUtils.loadDataFromFile(context, "HD_hdyx.txt"));
        // Returns without sending anything when the file is empty or holds the literal text
        // "null".
        if (FileUtils.loadDataFromFile(context, "HD_hdyx.txt").isEmpty()||FileUtils.loadDataFromFile(context, "HD_hdyx.txt").equals("null")) {
            return;
        }
        hashMap.put("access_token", SpUtils.getString(AppApplication.getInstance(), "access_token", ""));
        String json =  FileUtils.loadDataFromFile(context, "HD_hdyx.txt");
        // Drop the first character of the stored data and wrap the rest in a JSON array
        hashMap.put("data", "["+json.substring(1,json.length())+"]");
        LogUtils.e("埋点发送数据"+"["+json.substring(1,json.length())+"]");
        Call<APIResult> eventAddCall = RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).eventAdd(hashMap);
        eventAddCall.enqueue(new Callback<APIResult>() {
            @Override
            public void onResponse(Call<APIResult> call, Response<APIResult> response) {

                if (response.body() == null) {
                    ToastUtils.showToast("网络异常");
                } else {
                    // Only result code "0" trims the buffer; any other code, or a null body,
                    // leaves the file unchanged for a later upload.
                    if (response.body().getResult_code().equals("0")) {
                        String now = FileUtils.loadDataFromFile(context, "HD_hdyx.txt");
                        FileUtils.deleteDataFormFile(context, "HD_hdyx.txt");
                        // If the file no longer starts with the sent text, or holds nothing beyond
                        // it, the file stays deleted.
                        if (now.startsWith(json) && now.length() > json.length()) {
                            // Keeps what follows the sent text and skips one more character. For
                            // example, if the sent text was 5 characters and the file now holds 9,
                            // the last 3 characters are saved.
                            FileUtils.saveDataToFile(context, now.substring(json.length() + 1));
                        }
                        LogUtils.e("发送埋点数据成功"+response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResult> call, Throwable t) {
                // On failure the request only logs; the buffer file is left as it was.
                LogUtils.e("发送埋点数据失败"+ t.getMessage());
            }

        });

    }

}
