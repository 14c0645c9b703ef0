package com.melnotra.yanxuan.Bean.home;

/**
 * 抢单结果，调用方只读result_code/result_msg
 */
public class BuyOrderBean {
}
