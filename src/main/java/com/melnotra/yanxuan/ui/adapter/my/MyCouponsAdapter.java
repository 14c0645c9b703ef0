/*
 * Binds user coupons into rows. A row shows coin amount, title, minimum recharge, expiry time and
 * status text. A switch on the status code (1 to 4) then styles the status label and the badge,
 * and for used coupons it replaces the time text.
 */
package com.melnotra.yanxuan.ui.adapter.my;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.ixtetix.sdk.utils.AppUtils;
import com.ixtetix.sdk.widgets.ColorTextView;
import com.melnotra.yanxuan.Bean.my.UserCoupon;
import com.melnotra.yanxuan.R;

import java.util.List;

public class MyCouponsAdapter extends BaseCompatAdapter<UserCoupon.CouponBean, BaseViewHolder> {
    public MyCouponsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MyCouponsAdapter(@Nullable List data) {
        super(R.layout.item_coup_pay, data);
    }

    public MyCouponsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCoupon.CouponBean item) {

        ColorTextView colorTextView = (ColorTextView) helper.getView(R.id.item_coup_view_status);
        // This is the same view whose text is set from getStatus_text below, so the switch styles
        // the text already put into it.
        TextView textStatus = (TextView) helper.getView(R.id.item_coup_status);

        // For coin 5 and money 100 these lines give "+5严选币" and "充值100元可用".
        helper.setText(R.id.item_coup_view_data, "+" + item.getCoin() + "严选币");
        helper.setText(R.id.item_coup_title, item.getTitle());
        helper.setText(R.id.item_coup_content, "充值" + item.getMoney() + "元可用");
        helper.setText(R.id.item_cope_view_time, "到期时间：" + item.getTime());
        helper.setText(R.id.item_coup_status, item.getStatus_text());

        /**status状态（1.可使用，2.已使用，3.已过期，4.未开始）*/
        switch (item.getStatus()) {
            // A status outside 1 to 4 matches no case, so a recycled row keeps whatever background
            // and colors it had.
            case 1://可使用
                textStatus.setBackgroundResource(R.drawable.bg_coupons_sub);
                colorTextView.setCtvBackgroundColor(0xffe51c23);
                textStatus.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_ff6633));
                break;
            case 2://已使用
                // Resource id 0 removes the label's background.
                textStatus.setBackgroundResource(0);
                colorTextView.setCtvBackgroundColor(0xff999999);
                textStatus.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_999999));
                // This overwrites the expiry text set above, so it must run after that line.
                helper.setText(R.id.item_cope_view_time, "使用时间：" + item.getTime());
                break;
            case 3://已过期
                textStatus.setBackgroundResource(0);
                colorTextView.setCtvBackgroundColor(0xff999999);
                textStatus.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_999999));
                break;
            case 4://未开始
                // This case sets no badge color, so the badge keeps the color that view was last
                // given.
                textStatus.setBackgroundResource(R.drawable.bg_coupons_no);
                textStatus.setTextColor(AppUtils.getContext().getResources().getColor(R.color.color_999999));
                break;
        }
    }
}
