/*
 * Read-only system message. type decides what a tap does; for an in-app jump, code picks the
 * target screen and jump_id names the record to open there.
 */
package com.melnotra.yanxuan.Bean.message;

/**
 * 系统消息
 */
public class MessageBean {

    private String time;
    private String title;
    private String content;
    private int type; //1普通 2打开url 3应用内跳转
    private String url;
    private int code; //101订单详情 201客户详情
    private String jump_id;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public String getJump_id() {
        return jump_id;
    }
}
