/*
 * Single read-only field holding the access token returned by logout.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 退出登录后返回新的匿名token
 */
public class LogoutBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
