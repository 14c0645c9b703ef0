package com.melnotra.yanxuan.Bean.home;

/**
 * 订单详情，与列表中的订单字段相同（购买前不含联系方式）
 */
public class OrderDetailBean extends OrderListBean.CustomerBean {
}
