/*
 * Shared string constants: a generic network error message, SharedPreferences keys, the
 * operation-type values for the selection list, and the bundled asset URL of the about page.
 */
package com.melnotra.yanxuan.constant;

/**
 * 常量
 */
public class Constant {

    public static final String error_msg = "网络异常，请稍后重试";

    // SharedPreferences的key
    public static final String LOGIN_SIG = "login_sig"; //登录/注册/找回密码/修改密码验证码的sig
    public static final String MODIFY_MOBILE_SIG = "modify_mobile_sig"; //修改手机号时旧号码验证码的sig
    public static final String USER_ID = "user_id";

    // 精选列表的操作类型
    public static final String SELECT_DELETE = "delete";
    public static final String SELECT_MOVE = "move";

    // 关于我们
    public static final String About_us = "file:///android_asset/about_us.html";
}
