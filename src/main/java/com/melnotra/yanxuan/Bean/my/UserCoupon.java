/*
 * Holds what a top-up order can use: one coupon and the order's amounts. The outer object only
 * pairs a CouponBean with a MoneyBean. None of the classes has setters, so every value comes from
 * deserializing the server response.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 充值订单可用的礼券和金额
 */
public class UserCoupon {

    private CouponBean coupon; //无可用礼券时id为0
    private MoneyBean money;

    public CouponBean getCoupon() {
        return coupon;
    }

    public MoneyBean getMoney() {
        return money;
    }

    /**
     * 礼券，也是coupon/list的列表项
     */
    public static class CouponBean {

        private int id;
        private int coin; //赠送严选币
        private int money; //最低充值金额（元）
        private String title;
        private String time; //到期时间，已使用时为使用时间
        private int status; //1可使用 2已使用 3已过期 4未开始
        /**
         * Display text sent alongside the status code; this class never derives it from status.
         */
        private String status_text;

        public int getId() {
            return id;
        }

        public int getCoin() {
            return coin;
        }

        public int getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }
    }

    /**
     * Amounts for the current top-up order. All three are whole ints, so the yuan amounts carry no
     * fractional part.
     */
    public static class MoneyBean {

        private int total_money; //元
        private int already_money; //已付（元）
        private int coin; //本单到账严选币

        public int getTotal_money() {
            return total_money;
        }

        public int getAlready_money() {
            return already_money;
        }

        public int getCoin() {
            return coin;
        }
    }
}
