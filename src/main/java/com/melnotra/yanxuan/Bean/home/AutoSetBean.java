/*
 * Auto-buy settings. It inherits every filter field and the Serializable marker from
 * SelectionList.FilterBean, then adds an on flag, buy days, a daily time window and a buy count.
 * All of these are read-only and kept as strings.
 */
package com.melnotra.yanxuan.Bean.home;

import java.util.List;

/**
 * 自动购买设置，筛选条件与精选相同；也作为SelectionList.auto_set放入Bundle
 */
public class AutoSetBean extends SelectionList.FilterBean {

    private String is_buy; //"1"开启
    private List<SelectionList.PushDayBean> buy_day;
    private String buy_start_time; //HH:mm:ss
    private String buy_end_time;
    private String buy_number;

    public String getIs_buy() {
        return is_buy;
    }

    public List<SelectionList.PushDayBean> getBuy_day() {
        return buy_day;
    }

    public String getBuy_start_time() {
        return buy_start_time;
    }

    public String getBuy_end_time() {
        return buy_end_time;
    }

    public String getBuy_number() {
        return buy_number;
    }
}
