/*
 * Device registration result. login is text, not a boolean, so compare it with equals;
 * access_token carries the issued token.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 设备注册结果
 */
public class RegisterDeviceBean {

    private String login; //"yes"/"no"
    private String access_token;

    public String getLogin() {
        return login;
    }

    public String getAccess_token() {
        return access_token;
    }
}
