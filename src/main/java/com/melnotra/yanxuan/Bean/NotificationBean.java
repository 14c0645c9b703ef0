/*
 * Holds push message text; there is no setter, so content is null unless filled from outside.
 */
package com.melnotra.yanxuan.Bean;

/**
 * 推送消息内容
 */
public class NotificationBean {

    private String content;

    public String getContent() {
        return content;
    }
}
