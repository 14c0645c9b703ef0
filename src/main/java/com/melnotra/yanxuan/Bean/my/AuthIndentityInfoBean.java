/*
 * Read-only identity record: name, ID number, city and city id, company name and phone, two image
 * addresses, the liveness result text and an int review status.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 认证信息
 */
public class AuthIndentityInfoBean {

    /**
     * The record id is an int, while city_id is a string.
     */
    private int id;
    private String name;
    private String idcard;
    private String city;
    private String city_id;
    private String company_name;
    private String company_mobile; //区号-号码，如0571-88888888
    private String work_img;
    private String logo_img;
    private String linkface_status; //"OK"为活体认证通过
    private int status; //1审核中 2已通过 3未通过

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    /**
     * To get the area code, split at the first hyphen: "0571-88888888" gives "0571" and
     * "88888888".
     */
    public String getCompany_mobile() {
        return company_mobile;
    }

    public String getWork_img() {
        return work_img;
    }

    public String getLogo_img() {
        return logo_img;
    }

    /**
     * Compare with equals("OK"); any other value, including null, means not passed.
     */
    public String getLinkface_status() {
        return linkface_status;
    }

    public int getStatus() {
        return status;
    }
}
