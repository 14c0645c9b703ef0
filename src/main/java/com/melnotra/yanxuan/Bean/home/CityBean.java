/*
 * Read-only city id and name; both stay null unless filled from outside.
 */
package com.melnotra.yanxuan.Bean.home;

/**
 * 根据IP定位的城市
 */
public class CityBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
