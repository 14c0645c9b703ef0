/*
 * Home list data: the user's selections as LoanType entries, which LoanType.compareTo can sort by
 * id, and the order rows as nested CustomerBean items. OrderDetailBean extends CustomerBean, so
 * any field added there also appears in the detail view.
 */
package com.melnotra.yanxuan.Bean.home;

import com.melnotra.yanxuan.Bean.LoanType;

import java.util.List;

/**
 * 首页订单列表：filter_list为用户的精选（首页tab），customer为订单
 */
public class OrderListBean {

    private List<LoanType> filter_list;
    private List<CustomerBean> customer;

    public List<LoanType> getFilter_list() {
        return filter_list;
    }

    public List<CustomerBean> getCustomer() {
        return customer;
    }

    public static class CustomerBean {

        private String id; //订单id，抢单和详情用
        private String username;
        private String message_1;
        private String message_2;
        private String message_3;
        private String message_4;
        /**
         * An int coin amount; CustomDetailBean keeps its price as a string instead.
         */
        private int price; //严选币
        private String time;
        /**
         * null rather than an empty list when no tags were filled in.
         */
        private List<String> tags;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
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

        public int getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
