/*
 * Holds a total coin count with a list of coupon entries.
 */
package com.melnotra.yanxuan.Bean.my;

import java.util.List;

public class NewUserCoupon {

    /**
     * A separate top-level value; nothing here computes it from the list entries.
     */
    private int total_coin;
    private List<ListBean> list;

    public int getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(int total_coin) {
        this.total_coin = total_coin;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon entry with three integer amounts; the class is static so it can be built without
     * an outer NewUserCoupon instance.
     */
    public static class ListBean {

        private int coin;
        private int full_money;
        private int count;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getFull_money() {
            return full_money;
        }

        public void setFull_money(int full_money) {
            this.full_money = full_money;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
