/*
 * Read-only row for the customer list: id, name, time, four message fields, phone, the latest note
 * as a ContentBean, and the note text as a plain string.
 */
package com.melnotra.yanxuan.Bean.custom;

/**
 * 我的客户列表项
 */
public class OrdersBean {

    private String id;
    private String username;
    private String time;
    private String message_1;
    private String message_2;
    private String message_3;
    private String message_4;
    private String mobile;
    private ContentBean content; //最新备注，无备注时为空字符串
    private String contents; //备注文本，用于本地搜索

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getTime() {
        return time;
    }

    public String getMessage_1() {
        return message_1;
    }

    public String getMessage_2() {
        return message_2;
    }

    public String getMessage_3() {
        return message_3;
    }

    public String getMessage_4() {
        return message_4;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The note may be null, so check it before reading its text or time.
     */
    public ContentBean getContent() {
        return content;
    }

    public String getContents() {
        return contents;
    }
}
