/*
 * Binds recharge price options; each row shows the coin count and the price prefixed with "￥ ".
 */
package com.melnotra.yanxuan.ui.adapter.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.Bean.my.PayPriceListBean;
import com.melnotra.yanxuan.R;

import java.util.List;

public class RechargeAdapter extends BaseCompatAdapter<PayPriceListBean, BaseViewHolder> {
    public RechargeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public RechargeAdapter(@Nullable List data) {
        super(R.layout.item_recharge_bottom, data);
    }

    public RechargeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayPriceListBean item) {
        // Concatenating with an empty string turns the coin count into text before it is shown.
        // For coin 100 and money 10 the row shows "100" and "￥ 10".
        helper.setText(R.id.txt_item_recharge_size, item.getCoin() +"");
        helper.setText(R.id.txt_item_recharge_mon, "￥ " + item.getMoney() );
    }
}
