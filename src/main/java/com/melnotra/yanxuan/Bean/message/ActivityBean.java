/*
 * Read-only activity message: time, title, body text, an image address and a link url, all strings
 * that stay null when absent.
 */
package com.melnotra.yanxuan.Bean.message;

/**
 * 活动消息
 */
public class ActivityBean {

    private String time;
    private String title;
    private String content;
    private String image; //图片地址
    private String url;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
