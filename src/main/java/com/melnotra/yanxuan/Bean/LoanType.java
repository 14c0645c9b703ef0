/*
 * Loan or job type entry with an id, a title and a text check flag. Ordering uses the id only, so
 * two entries with the same id compare as equal.
 */
package com.melnotra.yanxuan.Bean;

/**
 * 贷款类型/职业类型，也是首页的tab（filter_list）。按id升序排列。
 */
public class LoanType implements Comparable<LoanType> {

    private int id;
    private String title;
    private String checked; //"1"选中 "0"未选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    @Override
    public int compareTo(LoanType o) {
        // Integer.compare cannot overflow the way subtraction can. For example, ids 3 and 7 give a
        // negative result, so sorting puts 3 first.
        return Integer.compare(id, o.id);
    }
}
