/*
 * Wraps user_info, whose only field is user_id; check user_info for null before reading the id.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * SpUtils "user"中保存的登录用户
 */
public class LoginUserBean {

    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {

        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
