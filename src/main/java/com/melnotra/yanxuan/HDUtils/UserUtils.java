/*
 * Reads login-related values that SpUtils has stored as shared preferences.
 */
package com.melnotra.yanxuan.HDUtils;

import com.ixtetix.sdk.utils.AppUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.my.LoginUserBean;

public class UserUtils {

    /**
     * Loads the LoginUserBean stored under "user" and returns its user id as text, since string
     * concatenation converts whatever type getUser_id returns.
     */
    public static String getUserId(){
        LoginUserBean userBean = SpUtils.getObject("user", LoginUserBean.class);
        return "" + userBean.getUser_info().getUser_id();
    }

    public static boolean isLogin(){
        // Returns true only when the stored "login" value equals "no"; an unset key falls back to
        // "", which gives false.
        return SpUtils.getString(AppUtils.getContext(),"login","").equals("no");
    }
}
