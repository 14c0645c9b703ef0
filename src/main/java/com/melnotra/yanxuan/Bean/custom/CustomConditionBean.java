/*
 * Three option lists for the customer list filter, all sharing the ConditionBean shape. The lists
 * have no setters and stay null unless filled from outside.
 */
package com.melnotra.yanxuan.Bean.custom;

import java.util.List;

/**
 * 客户列表筛选条件：排序、贷款金额、客户属性
 */
public class CustomConditionBean {

    private List<ConditionBean> sort;
    private List<ConditionBean> money;
    private List<ConditionBean> attribute;

    public List<ConditionBean> getSort() {
        return sort;
    }

    public List<ConditionBean> getMoney() {
        return money;
    }

    public List<ConditionBean> getAttribute() {
        return attribute;
    }

    /**
     * One filter option. id and val have no setters, while key does, so the client can attach the
     * request parameter name that each option is sent under.
     */
    public static class ConditionBean {

        private int id;
        private String val;
        private String key; //客户端设置的请求参数名

        public int getId() {
            return id;
        }

        public String getVal() {
            return val;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
