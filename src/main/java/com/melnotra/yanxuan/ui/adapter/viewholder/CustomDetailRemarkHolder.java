/*
 * Gives typed access to the views of one remark row in a customer detail list, each getter finding
 * its view by layout id through BaseViewHolder.getView.
 */
package com.melnotra.yanxuan.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melnotra.yanxuan.R;

public class CustomDetailRemarkHolder extends BaseViewHolder {
    public CustomDetailRemarkHolder(View view) {
        super(view);
    }

    public View getViewTagLine() {
        return getView(R.id.custom_detail_remark_item_view_tag_line);
    }

    public View getViewFirstTag() {
        return getView(R.id.custom_detail_remark_item_view_first_tag);
    }

    public View getViewOtherTag() {
        return getView(R.id.custom_detail_remark_item_view_other_tag);
    }

    /**
     * The TextView getters cast what they find, so a layout with another view type under these ids
     * fails with ClassCastException when called.
     */
    public TextView getTvDate() {
        return (TextView) getView(R.id.custom_detail_remark_item_tv_date);
    }

    public TextView getTvContent() {
        return (TextView) getView(R.id.custom_detail_remark_item_tv_content);
    }

    public TextView getTvMore() {
        return (TextView) getView(R.id.custom_detail_remark_item_tv_more);
    }
}
