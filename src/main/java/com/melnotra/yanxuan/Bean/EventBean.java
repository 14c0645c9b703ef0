/*
 * Immutable event carrying a tag and an optional payload. The one-argument constructor leaves
 * object null, so a receiver must check it before casting.
 */
package com.melnotra.yanxuan.Bean;

/**
 * EventBus消息：tag区分事件，object为附带数据（City、CouponBean等）
 */
public class EventBean {

    private String tag;
    private Object object;

    public EventBean(String tag) {
        this.tag = tag;
    }

    public EventBean(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }

    public String getTag() {
        return tag;
    }

    public Object getObject() {
        return object;
    }
}
