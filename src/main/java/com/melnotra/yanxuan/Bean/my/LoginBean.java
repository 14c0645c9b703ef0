/*
 * Holds a login result: the access token string together with the user's UserBean.
 */
package com.melnotra.yanxuan.Bean.my;

public class LoginBean {

    private String access_token;
    /**
     * Public as well as exposed through its accessors, so callers can set it either way.
     */
    public UserBean user_info;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public UserBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserBean user_info) {
        this.user_info = user_info;
    }

}
