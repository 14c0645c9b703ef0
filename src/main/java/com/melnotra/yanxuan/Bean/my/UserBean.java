/*
 * Read-only user profile: id, display and real phone numbers, nickname, avatar address, pending
 * top-up id, customer and coupon counts, coin balance and identity status. Int fields default to 0
 * when absent, so a missing identity reads as not verified and a missing wait_pay_id as no pending
 * order.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 用户信息：登录返回的user_info，me/info的info，缓存在"user_bean"
 */
public class UserBean {

    private String user_id;
    private String mobile; //显示用，可能打码
    private String real_mobile; //接收验证码的完整号码
    private String nickname;
    private String image; //头像地址，""为默认头像
    private int wait_pay_id; //0无未完成的充值订单
    private int custom_count;
    private int coupon_count;
    private int coin;
    private int identity; //0未认证 1审核中 2已通过 其他未通过

    /**
     * The getter is named getUserId although the field is user_id, unlike the underscore getters
     * in the rest of this class.
     */
    public String getUserId() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReal_mobile() {
        return real_mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public int getWait_pay_id() {
        return wait_pay_id;
    }

    public int getCustom_count() {
        return custom_count;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public int getCoin() {
        return coin;
    }

    public int getIdentity() {
        return identity;
    }
}
