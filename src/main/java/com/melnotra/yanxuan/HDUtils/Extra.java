/*
 * String keys for Intent and Bundle extras, plus the push codes that ActivityUtil matches.
 */
package com.melnotra.yanxuan.HDUtils;

public class Extra {

    public static final String KAccessToken = "access_token";
    public static final String KContent = "content";
    public static final String KData = "data";
    public static final String KId = "id";
    public static final String KUserId = "user_id";

    public static final String KOrderId = "order_id";

    //push 类型匹配
    public static final String KOrderDetailCode = "101";
    public static final String KCustomerDetailCode = "201";
}
