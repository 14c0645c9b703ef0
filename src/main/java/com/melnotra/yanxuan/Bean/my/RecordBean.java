/*
 * Read-only coin record: title, time, type code and coin amount. unpay_id and unpay_money describe
 * a pending top-up, and unpay_money applies only when unpay_id is nonzero.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 严选币记录
 */
public class RecordBean {

    private String title;
    private String time;
    private int type; //1充值 2消费 3赠送
    private int coin;
    private int unpay_id; //0无未完成的充值订单
    private int unpay_money;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getCoin() {
        return coin;
    }

    public int getUnpay_id() {
        return unpay_id;
    }

    public int getUnpay_money() {
        return unpay_money;
    }
}
