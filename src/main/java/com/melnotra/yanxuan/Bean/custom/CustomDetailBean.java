/*
 * Read-only customer detail: name, price and time, loan amount and term, company, city and phone
 * area, age and type, several yes/no or category fields stored as strings, and the phone number,
 * plus lists of tags and notes. Numbers and flags are kept as text, so callers must parse or
 * compare them as strings. Any field not filled stays null.
 */
package com.melnotra.yanxuan.Bean.custom;

import java.util.List;

/**
 * 客户详情
 */
public class CustomDetailBean {

    private String username;
    /**
     * Price is a string here, unlike the int price in OrderListBean.CustomerBean.
     */
    private String price;
    private String time;
    private String money;
    private String month;
    private String use_company;
    private String city;
    private String mobile_area;
    private String age;
    private String type;
    private String salary_bank_public;
    private String is_security;
    private String is_fund;
    private String credit_card;
    private String house_type;
    private String car_type;
    private String alipay_loan_amount;
    private String weixin_loan_amount;
    private String mobile;
    private List<String> tags;
    private List<ContentBean> content; //备注，最新在前

    public String getUsername() {
        return username;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getMonth() {
        return month;
    }

    public String getUse_company() {
        return use_company;
    }

    public String getCity() {
        return city;
    }

    public String getMobile_area() {
        return mobile_area;
    }

    public String getAge() {
        return age;
    }

    public String getType() {
        return type;
    }

    public String getSalary_bank_public() {
        return salary_bank_public;
    }

    public String getIs_security() {
        return is_security;
    }

    public String getIs_fund() {
        return is_fund;
    }

    public String getCredit_card() {
        return credit_card;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getAlipay_loan_amount() {
        return alipay_loan_amount;
    }

    public String getWeixin_loan_amount() {
        return weixin_loan_amount;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The list object itself is returned, so changes made by the caller also change this bean.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * The list itself is returned, so setting ContentBean.last on an element changes the entry
     * held by this bean.
     */
    public List<ContentBean> getContent() {
        return content;
    }
}
