/*
 * Holds a payment status reply: two status codes, each with display text, a title, a
 * pending-payment id and four money figures.
 */
package com.melnotra.yanxuan.Bean.my;

public class PayStatusBean {

    /**
     * Raw status value; status_text is its display form, and the two are set independently.
     */
    private String status;
    private String status_text;
    /**
     * A second status pair for the pending payment, separate from status and status_text.
     */
    private String wait_pay_status;
    private String wait_pay_status_text;
    private String title;
    /**
     * Kept as a String, so numeric ids lose any leading zeros only if a caller parses them.
     */
    private String wait_pay_id;
    /**
     * Unlike the other money fields this is an int, so a fractional total cannot be held here,
     * while the String amounts below keep whatever text the server sends.
     */
    private int total_money; //总计金额
    /**
     * Text, not a number: callers must parse it before doing any arithmetic.
     */
    private String unpay_money; //未还款金额
    private String total_money_coin; //我的金币
    private String now_pay_money; //金币抵扣现金

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getWait_pay_status() {
        return wait_pay_status;
    }

    public void setWait_pay_status(String wait_pay_status) {
        this.wait_pay_status = wait_pay_status;
    }

    public String getWait_pay_status_text() {
        return wait_pay_status_text;
    }

    public void setWait_pay_status_text(String wait_pay_status_text) {
        this.wait_pay_status_text = wait_pay_status_text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getWait_pay_id() {
        return wait_pay_id;
    }

    public void setWait_pay_id(String wait_pay_id) {
        this.wait_pay_id = wait_pay_id;
    }

    public int getTotal_money() {
        return total_money;
    }

    public void setTotal_money(int total_money) {
        this.total_money = total_money;
    }


    public String getUnpay_money() {
        return unpay_money;
    }

    public void setUnpay_money(String unpay_money) {
        this.unpay_money = unpay_money;
    }

    public String getTotal_money_coin() {
        return total_money_coin;
    }

    public void setTotal_money_coin(String total_money_coin) {
        this.total_money_coin = total_money_coin;
    }

    public String getNow_pay_money() {
        return now_pay_money;
    }

    public void setNow_pay_money(String now_pay_money) {
        this.now_pay_money = now_pay_money;
    }
}
