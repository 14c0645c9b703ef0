package com.melnotra.yanxuan.Bean.my;

/**
 * Api.payCoupons的列表项，无调用方读取字段
 */
public class CouponsListBean {
}
