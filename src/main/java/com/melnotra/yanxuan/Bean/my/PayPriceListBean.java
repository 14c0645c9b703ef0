/*
 * Read-only top-up package: the coin amount granted and its int price.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 充值套餐
 */
public class PayPriceListBean {

    private int coin;
    private int money; //元

    public int getCoin() {
        return coin;
    }

    public int getMoney() {
        return money;
    }
}
