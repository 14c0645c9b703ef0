/*
 * Pairs an order number with a payment payload for that order.
 */
package com.melnotra.yanxuan.Bean.my;

public class PayInfoBean {

    /**
     * Typed as Object so it can hold any parsed structure; callers must cast it before use.
     */
    private Object pingpp;
    private String order_num;

    public Object getPingpp() {
        return pingpp;
    }

    public void setPingpp(Object pingpp) {
        this.pingpp = pingpp;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

}
