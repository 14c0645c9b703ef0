/*
 * Binds account records into item_set_pay rows. Fields that only some record types use are reset
 * first; then a switch on type sets the badge color and letter, the sign of the coin amount and
 * any extras. The reset is needed because recycled rows keep the values of the item they showed
 * before.
 */
package com.melnotra.yanxuan.ui.adapter.my;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.ixtetix.sdk.widgets.ColorTextView;
import com.melnotra.yanxuan.Bean.my.RecordBean;
import com.melnotra.yanxuan.R;

import java.util.List;

public class PaymentRecordAdapter extends BaseCompatAdapter<RecordBean, BaseViewHolder> {
    public PaymentRecordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public PaymentRecordAdapter(@Nullable List data) {
        super(R.layout.item_set_pay, data);
    }

    public PaymentRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        ColorTextView colorTextView = (ColorTextView) helper.getView(R.id.item_pay_view_status);

        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.item_pay_view_ll);
        TextView textStatus = (TextView) helper.getView(R.id.item_pay_view_give);

        helper.setText(R.id.item_pay_view_title, item.getTitle());
        helper.setText(R.id.item_pay_view_time, item.getTime());
        // These resets clear the unpaid note, coupon background and give label that a recycled
        // type 1 or type 3 row may have left.
        helper.setText(R.id.txt_pay_no_order_size, "");
        linearLayout.setBackgroundResource(0);
        textStatus.setVisibility(View.GONE);

        /**   type: 1 充值；2 支出；3 赠送严选币*/
        switch (item.getType()) {
            // A type other than 1, 2 or 3 matches no case, so the badge and amount text keep their
            // previous values.
            case 1:
                colorTextView.setCtvBackgroundColor(0xffffb22e);
                colorTextView.setCtvTitleText("充");

                // A non-zero unpay_id marks an unfinished payment. With unpay_money 20 the note
                // reads "未完成 需再支付20元"; when the id is zero the note stays blank from the reset.
                if (item.getUnpay_id() != 0) {
                    helper.setText(R.id.txt_pay_no_order_size, "未完成 需再支付" + item.getUnpay_money() + "元");
                }
                helper.setText(R.id.item_pay_view_data, "+" + item.getCoin() + "严选币");
                break;
            case 2:
                colorTextView.setCtvBackgroundColor(0xff0086e5);
                colorTextView.setCtvTitleText("支");

                // Spending shows a minus sign: coin 10 gives "-10严选币".
                helper.setText(R.id.item_pay_view_data, "-" + item.getCoin() + "严选币");
                break;
            case 3:
                colorTextView.setCtvBackgroundColor(0xffe51c23);
                colorTextView.setCtvTitleText("赠");

                // Gift rows alone get the coupon background and a visible give label; both are
                // undone by the resets above for other types.
                linearLayout.setBackgroundResource(R.mipmap.coupons);

                textStatus.setVisibility(View.VISIBLE);
                helper.setText(R.id.item_pay_view_data, "+" + item.getCoin() + "严选币");
                break;
        }
    }
}
