/*
 * Saved selections: a list of ordinary sets, one push setting and one auto-buy setting. All three
 * types extend FilterBean. They share the city, the loan amount and term ranges, the income range,
 * and the job and attribute lists, and differ only in the fields each one adds. FilterBean and the
 * element types it and its subclasses refer to implement Serializable, so each of these settings
 * can be put in a Bundle as a whole; SelectionList itself does not implement it.
 */
package com.melnotra.yanxuan.Bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * 精选列表：普通精选（最多6个）、推送设置、自动购买设置
 * 放入Bundle的类型及其引用的类型都实现Serializable
 */
public class SelectionList {

    /**
     * OrdinarySetBean.order holds each entry's position separately from where it sits in this
     * list.
     */
    private List<OrdinarySetBean> ordinary_set;
    private PushSetBean push_set;
    private AutoSetBean auto_set;

    public List<OrdinarySetBean> getOrdinary_set() {
        return ordinary_set;
    }

    public PushSetBean getPush_set() {
        return push_set;
    }

    public AutoSetBean getAuto_set() {
        return auto_set;
    }

    /**
     * 筛选条件：城市、贷款金额/期限、月收入（"0","0"为无要求）、职业、客户属性
     */
    public static class FilterBean implements Serializable {

        /**
         * The city is a nested object rather than a plain id, so check it for null before reading
         * its id or val.
         */
        private CustomerCityBean customer_city;
        /**
         * Each range is a start and end string pair; nothing here checks that start is not above
         * end.
         */
        private String loan_start_money;
        private String loan_end_money;
        private String loan_start_month;
        private String loan_end_month;
        private String income_start_money;
        private String income_end_money;
        /**
         * Entries carry their own check flag, so the chosen items are found by filtering on that
         * flag, not by reading a separate list.
         */
        private List<CustomerWorkArrayBean> customer_work_array;
        private List<CustomerAttributeBean> customer_attribute;

        public CustomerCityBean getCustomer_city() {
            return customer_city;
        }

        public String getLoan_start_money() {
            return loan_start_money;
        }

        public String getLoan_end_money() {
            return loan_end_money;
        }

        public String getLoan_start_month() {
            return loan_start_month;
        }

        public String getLoan_end_month() {
            return loan_end_month;
        }

        public String getIncome_start_money() {
            return income_start_money;
        }

        public String getIncome_end_money() {
            return income_end_money;
        }

        public List<CustomerWorkArrayBean> getCustomer_work_array() {
            return customer_work_array;
        }

        public List<CustomerAttributeBean> getCustomer_attribute() {
            return customer_attribute;
        }
    }

    /**
     * One saved selection. id identifies it and order gives its position; SelectionSortBean pairs
     * these same two ints when a new order is submitted.
     */
    public static class OrdinarySetBean extends FilterBean {

        private int id;
        private String title;
        private int order;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getOrder() {
            return order;
        }
    }

    /**
     * Push setting with an on flag, a list of days and a daily time window. Because the window
     * strings have fixed two-digit fields, comparing them as text orders them the same way as the
     * times they hold.
     */
    public static class PushSetBean extends FilterBean {

        private String is_push; //"1"开启
        private List<PushDayBean> push_day;
        private String push_start_time; //HH:mm:ss
        private String push_end_time;

        public String getIs_push() {
            return is_push;
        }

        public List<PushDayBean> getPush_day() {
            return push_day;
        }

        public String getPush_start_time() {
            return push_start_time;
        }

        public String getPush_end_time() {
            return push_end_time;
        }
    }

    /**
     * Pairs the city id with its display text. To detect an unset city, check id for both null and
     * empty.
     */
    public static class CustomerCityBean implements Serializable {

        private String id; //城市id，未设置时为""
        private String val;

        public String getId() {
            return id;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * Job option; its check flag is text, so compare it with equals rather than reading it as a
     * number.
     */
    public static class CustomerWorkArrayBean implements Serializable {

        private String val;
        private String check; //"1"选中

        public String getVal() {
            return val;
        }

        public String getCheck() {
            return check;
        }
    }

    /**
     * Unlike the other option types, val and check have setters, so an attribute can be edited in
     * place; title stays read-only.
     */
    public static class CustomerAttributeBean implements Serializable {

        private String val;
        private String check; //"1"需要 "2"不要求
        private String title; //保存时作为参数名

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Day entry shared by push_day and AutoSetBean.buy_day. It has the same val/check shape as
     * CustomerWorkArrayBean but is a separate type.
     */
    public static class PushDayBean implements Serializable {

        private String val;
        private String check; //"1"选中

        public String getVal() {
            return val;
        }

        public String getCheck() {
            return check;
        }
    }
}
