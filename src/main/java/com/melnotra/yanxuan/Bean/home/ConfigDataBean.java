/*
 * Option lists offered by the selection editor. It reuses SelectionList's job and attribute item
 * types, so each entry has the same val and check fields.
 */
package com.melnotra.yanxuan.Bean.home;

import java.util.List;

/**
 * 精选编辑页的可选职业和客户属性
 */
public class ConfigDataBean {

    private List<SelectionList.CustomerWorkArrayBean> customer_work;
    private List<SelectionList.CustomerAttributeBean> customer_attribute;

    public List<SelectionList.CustomerWorkArrayBean> getCustomer_work() {
        return customer_work;
    }

    public List<SelectionList.CustomerAttributeBean> getCustomer_attribute() {
        return customer_attribute;
    }
}
