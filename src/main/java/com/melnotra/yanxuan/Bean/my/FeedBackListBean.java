/*
 * Read-only feedback record: the user's text and creation time, plus a reply with its display
 * name, text and time.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 意见反馈记录
 */
public class FeedBackListBean {

    private String create_time;
    private String content;
    private String display_reply_name; //为空时不显示回复
    private String service_content;
    private String service_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public String getDisplay_reply_name() {
        return display_reply_name;
    }

    public String getService_content() {
        return service_content;
    }

    public String getService_time() {
        return service_time;
    }
}
