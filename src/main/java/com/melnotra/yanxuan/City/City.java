/*
 * Plain mutable city holder with an id and a display name; the setters let code build one from
 * other data, as the picker does for the located city.
 */
package com.melnotra.yanxuan.City;

/**
 * 城市，字段名与城市配置及缓存的JSON一致
 */
public class City {

    private String zone_id;
    private String zone_name;

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
