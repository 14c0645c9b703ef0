/*
 * Holds the single string flag that a mobile code check returns.
 */
package com.melnotra.yanxuan.Bean.my;

public class CheckMobileCodeBean {

    private String check;   //是否可用-- yes可用；no不可用

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
