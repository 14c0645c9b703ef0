/*
 * Immutable order and id pair with no getters; a field-based JSON converter reads the two fields
 * directly.
 */
package com.melnotra.yanxuan.Bean.home;

/**
 * 精选排序项，转成JSON作为set_orders提交：{"order":序号,"id":精选id}
 */
public class SelectionSortBean {

    private int order;
    private int id;

    public SelectionSortBean(int order, int id) {
        this.order = order;
        this.id = id;
    }
}
