/*
 * Gives typed access to one customer list row: name, amount, time, three tags, remark and its
 * date, call icon, remark container and the row itself, each found by layout id through
 * BaseViewHolder.getView.
 */
package com.melnotra.yanxuan.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnotra.yanxuan.R;

public class CustomerListHolder extends BaseViewHolder {
    public CustomerListHolder(View view) {
        super(view);
    }

    /**
     * Each typed getter casts the view it finds, so a layout and getter mismatch shows as
     * ClassCastException when called.
     */
    public TextView getTvName(){
        return (TextView) getView(R.id.custom_list_tv_name);
    }

    public TextView getTvMoney(){
        return (TextView) getView(R.id.custom_list_tv_money);
    }

    public TextView getTvTime(){
        return (TextView) getView(R.id.custom_list_tv_time);
    }

    public TextView getTvTapOne(){
        return (TextView) getView(R.id.custom_list_tv_tap_one);
    }

    public TextView getTvTapTwo(){
        return (TextView) getView(R.id.custom_list_tv_tap_two);
    }

    public TextView getTvTapThree(){
        return (TextView) getView(R.id.custom_list_tv_tap_three);
    }

    public TextView getTvRemark(){
        return (TextView) getView(R.id.custom_list_tv_remark);
    }

    public TextView getTvRemarkDate(){
        return (TextView) getView(R.id.custom_list_tv_content_date);
    }

    public ImageView getIvCall(){
        return (ImageView) getView(R.id.custom_list_iv_call);
    }

    /**
     * Returned as a plain View with no cast, so any layout type can sit under this id.
     */
    public View getLayoutRemark(){
        return getView(R.id.custom_list_layout_remark);
    }

    public View getItem(){
        return getView(R.id.custom_list_item);
    }
}
