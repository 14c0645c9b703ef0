/*
 * Declares the app's server endpoints as a Retrofit interface, each a POST to a path relative to
 * the base URL passed when the interface is created. Most methods are form-encoded and take a
 * single string map, which becomes the form fields; Retrofit throws if that map, or any key or
 * value in it, is null. Responses come back in the SDK wrappers APIResult, APIResultInfo (a single
 * record) or APIResultList (a list). Methods returning Observable send nothing until subscribed,
 * and each new subscription sends again. Methods returning Call are run by calling enqueue or
 * execute on the returned object.
 */
package com.melnotra.yanxuan.api;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.melnotra.yanxuan.Bean.custom.CustomConditionBean;
import com.melnotra.yanxuan.Bean.custom.CustomDetailBean;
import com.melnotra.yanxuan.Bean.custom.OrdersBean;
import com.melnotra.yanxuan.Bean.home.AutoSetBean;
import com.melnotra.yanxuan.Bean.home.BuyOrderBean;
import com.melnotra.yanxuan.Bean.home.CityBean;
import com.melnotra.yanxuan.Bean.home.ConfigDataBean;
import com.melnotra.yanxuan.Bean.home.OrderDetailBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.Bean.home.SelectionList;
import com.melnotra.yanxuan.Bean.message.ActivityBean;
import com.melnotra.yanxuan.Bean.message.MessageBean;
import com.melnotra.yanxuan.Bean.my.AuthIndentityInfoBean;
import com.melnotra.yanxuan.Bean.my.AuthVerification;
import com.melnotra.yanxuan.Bean.my.CheckMobileCodeBean;
import com.melnotra.yanxuan.Bean.my.CouponsListBean;
import com.melnotra.yanxuan.Bean.my.FeedBackListBean;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.Bean.my.LogoutBean;
import com.melnotra.yanxuan.Bean.my.NewUserCoupon;
import com.melnotra.yanxuan.Bean.my.PayInfoBean;
import com.melnotra.yanxuan.Bean.my.PayPriceListBean;
import com.melnotra.yanxuan.Bean.my.PayStatusBean;
import com.melnotra.yanxuan.Bean.my.RecordBean;
import com.melnotra.yanxuan.Bean.my.RegisterDeviceBean;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.Bean.my.UserCoupon;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 函数说明：接口API
 */
public interface Api {

    /**
     * Takes no parameters and is not form-encoded, so the POST is sent with no form fields.
     */
    @POST("common/get_city_by_ip")
    Observable<APIResultInfo<CityBean>> getCurentCity();

    @FormUrlEncoded
    @POST("order/info")
    Observable<APIResultInfo<CustomDetailBean>> customDetail(@FieldMap Map<String, String> map);

    /**
     * Uses the list wrapper, whereas customDetail above returns a single record in APIResultInfo.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<APIResultList<OrdersBean>> customlist(@FieldMap Map<String, String> map);

    /**
     * Declared with the raw APIResult, so there is no typed payload and callers can read only the
     * wrapper's own fields, such as the result code.
     */
    @FormUrlEncoded
    @POST("order/content")
    Observable<APIResult> addRemark(@FieldMap Map<String, String> map);

    /**
     * Password login and code login return the same LoginBean; only the fields in the map differ.
     */
    @FormUrlEncoded
    @POST("auth/pwd_login")
    Observable<APIResult<LoginBean>> loginToPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/code_login")
    Observable<APIResult<LoginBean>> loginTo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/send_verify_message")
    Observable<APIResult<SendVerifyCodeBean>> getVerifyCode(@FieldMap Map<String, String> map);

    /**
     * Returns the same SendVerifyCodeBean as getVerifyCode, posted to a different path.
     */
    @FormUrlEncoded
    @POST("auth/send_new_mobile_code")
    Observable<APIResult<SendVerifyCodeBean>> sendNewMobileCode(@FieldMap Map<String, String> map);


    /**
     * Returns a CheckMobileCodeBean rather than the SendVerifyCodeBean of the two code-sending
     * calls above.
     */
    @FormUrlEncoded
    @POST("auth/check_old_mobile_code")
    Observable<APIResult<CheckMobileCodeBean>> checkMobileCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/register_user")
    Observable<APIResult<LoginBean>> registerUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/register_user_pwd")
    Observable<APIResult<LoginBean>> registerUserPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/forget_pwd")
    Observable<APIResult> forgetPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/wx_login")
    Observable<APIResult<LoginBean>> loginToWx(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/wx_binding_phone")
    Observable<APIResult<LoginBean>> WxToMobile(@FieldMap Map<String, String> map);

    /**
     * Multipart upload: every PartMap entry is sent as a named part, alongside one file part. The
     * body is parsed directly into AuthVerification with no SDK wrapper, and a Call is returned
     * instead of an Observable.
     */
    @POST("identity/liveness_idnumber_verification")
    @Multipart
    Call<AuthVerification> verification(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST("auth/identity")
    Observable<APIResult> authIdentity(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index/order_list_by_filter")
    Observable<APIResult<OrderListBean>> getOtherSelectOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index/buy_order")
    Observable<APIResult<BuyOrderBean>> robbingOrder(@FieldMap Map<String, String> map);


    /**
     * Has the same signature and response type as getPayStatus below; only the path differs.
     */
    @FormUrlEncoded
    @POST("pay/pay_status_test")
    Observable<APIResultInfo<PayStatusBean>> getPayStatusTest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pay/pay_status")
    Observable<APIResultInfo<PayStatusBean>> getPayStatus(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("index/order_list_by_all")
    Observable<APIResult<OrderListBean>> getAllOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index/order_list_by_push")
    Observable<APIResult<OrderListBean>> getPushOrder(@FieldMap Map<String, String> map);


    /**
     * Returns a Call, so it can be run synchronously with execute, unlike the Observable methods
     * around it.
     */
    @FormUrlEncoded
    @POST("me/info")
    Call<APIResultInfo<UserBean>> getUserData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/edit_info")
    Observable<APIResult<LoginBean>> editMyData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/edit_pwd")
    Observable<APIResult<LoginBean>> editPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/edit_mobile")
    Observable<APIResult<LoginBean>> editMobile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pay/pay")
    Observable<APIResult<PayInfoBean>> getPayId(@FieldMap Map<String, String> map);

    /**
     * A Call with a typed payload, RegisterDeviceBean, inside APIResult.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Call<APIResult<RegisterDeviceBean>> RegisterDevice(@FieldMap Map<String, String> map);

    /**
     * EventAddDevice enqueues this Call. It reads only the result code of the raw APIResult.
     */
    @FormUrlEncoded
    @POST("event/add")
    Call<APIResult> eventAdd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/logout")
    Observable<APIResult<LogoutBean>> logout(@FieldMap Map<String, String> map);

    /**
     * The list elements use the nested type UserCoupon.CouponBean, not a top-level bean.
     */
    @FormUrlEncoded
    @POST("coupon/list")
    Observable<APIResultList<UserCoupon.CouponBean>> getCouponsList(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("pay/price")
    Observable<APIResultList<PayPriceListBean>> getPayPriceList(@FieldMap Map<String, String> map);

    /**
     * Posts to the same path as getCanUseCoupon below but parses the reply as a list of
     * CouponsListBean.
     */
    @FormUrlEncoded
    @POST("coupon/can_use_coupon")
    Observable<APIResultList<CouponsListBean>> payCoupons(@FieldMap Map<String, String> map);

    /**
     * The same path as payCoupons, parsed instead as one UserCoupon inside APIResult. The shape
     * that is read depends only on which of the two methods the caller invokes.
     */
    @FormUrlEncoded
    @POST("coupon/can_use_coupon")
    Observable<APIResult<UserCoupon>> getCanUseCoupon(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pay/coin_list")
    Observable<APIResultList<RecordBean>> getRecordList(@FieldMap Map<String, String> map);

    /**
     * Has no parameters and no form body, and returns a Call rather than an Observable.
     */
    @POST("config/get_order_search_config")
    Call<APIResult<CustomConditionBean>> getSearchCondition();

    /**
     * Has no parameters and no form body, and emits a single ConfigDataBean.
     */
    @POST("config/get_set_config")
    Observable<APIResult<ConfigDataBean>> getConfigList();

    @FormUrlEncoded
    @POST("filter/set_list")
    Observable<APIResult<SelectionList>> getSelectionList(@FieldMap Map<String, String> map);


    /**
     * Returns APIResultInfo, the single-record wrapper, unlike getSelectionList above, which
     * returns APIResult.
     */
    @FormUrlEncoded
    @POST("filter/auto_set")
    Observable<APIResultInfo<AutoSetBean>> getAutoSetInfo(@FieldMap Map<String, String> map);

    /**
     * This edit call and the save, move and delete calls that follow all return the raw APIResult,
     * so they report success only through the wrapper.
     */
    @FormUrlEncoded
    @POST("filter/edit_set")
    Observable<APIResult> saveEditOrdinary(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("filter/edit_auto_buy")
    Observable<APIResult> saveEditAutoBuy(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("filter/edit_push")
    Observable<APIResult> saveEditpush(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("filter/set_detail_order")
    Observable<APIResult> moveSelection(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("filter/delete_set")
    Observable<APIResult> deleteSelection(@FieldMap Map<String, String> map);

    /**
     * Unlike the other filter calls, this one returns a Call instead of an Observable.
     */
    @FormUrlEncoded
    @POST("filter/guide")
    Call<APIResult> setGuide(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("message/system")
    Observable<APIResultList<MessageBean>> getMessageSystem(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("message/activity")
    Observable<APIResultList<ActivityBean>> getMessageActivity(@FieldMap Map<String, String> map);

    /**
     * Returns a Call whose payload is a NewUserCoupon.
     */
    @FormUrlEncoded
    @POST("coupon/new_user_coupon")
    Call<APIResult<NewUserCoupon>> newUserCoupon(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("opinions/list")
    Observable<APIResultList<FeedBackListBean>> feedBackList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("opinions/add")
    Observable<APIResult> feedBack(@FieldMap Map<String, String> map);

    /**
     * Posts to index/order_info, a different path from customDetail's order/info, and returns the
     * single-record wrapper.
     */
    @FormUrlEncoded
    @POST("index/order_info")
    Observable<APIResultInfo<OrderDetailBean>> getOrderDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/identity_info")
    Observable<APIResultInfo<AuthIndentityInfoBean>> getAuthIdentInfo(@FieldMap Map<String, String> map);


}
