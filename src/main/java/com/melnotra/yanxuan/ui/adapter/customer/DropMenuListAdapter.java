/*
 * Shows each filter condition as one row, writing the condition's val text into the
 * drop_list_tvName view of the layout given to the constructor.
 */
package com.melnotra.yanxuan.ui.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnotra.yanxuan.Bean.custom.CustomConditionBean;
import com.melnotra.yanxuan.R;

public class DropMenuListAdapter extends BaseQuickAdapter<CustomConditionBean.ConditionBean, BaseViewHolder> {
    public DropMenuListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomConditionBean.ConditionBean item) {
        helper.setText(R.id.drop_list_tvName,item.getVal());

    }
}
