/*
 * Mutable note entry with its text, a time string and a flag. All three fields have setters, and
 * last stays false until setLast(true) is called.
 */
package com.melnotra.yanxuan.Bean.custom;

/**
 * 客户备注
 */
public class ContentBean {

    private String content;
    private String time;
    private boolean last; //只在客户端设置，标记折叠前的最后一条

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
