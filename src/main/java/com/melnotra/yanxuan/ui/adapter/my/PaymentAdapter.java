/*
 * Lists payment methods as radio rows; the integer item values are not read, and the row position
 * alone picks a fixed logo and title for positions 0 to 3. The public states map, keyed by
 * position, records which row is selected. When it is empty on a bind, position 0 is marked. A
 * radio tap clears positions 0 to 3, marks the tapped one and rebinds every row, so one button is
 * checked at a time.
 */
package com.melnotra.yanxuan.ui.adapter.my;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.R;

import java.util.HashMap;
import java.util.List;

public class PaymentAdapter extends BaseCompatAdapter<Integer, BaseViewHolder> {

    /**
     * 设置单选控件存储全属性
     */
    public HashMap<Integer, Boolean> states = new HashMap<>();

    public PaymentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PaymentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public PaymentAdapter(@Nullable List data) {
        // The list-only constructor fixes the layout to item_payment_view.
        super(R.layout.item_payment_view, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Integer item) {
        final RadioButton radioButton = (RadioButton) helper.getView(R.id.payment_choice_view);

        // A position above 3 matches no case and keeps the image and title its recycled holder
        // last had.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageResource(R.id.view_pay_img, R.mipmap.payment_wechat_logo);
                helper.setText(R.id.txt_pay_title, "微信支付");
                break;

            case 1:
                helper.setImageResource(R.id.view_pay_img, R.mipmap.payment_jd_logo);
                helper.setText(R.id.txt_pay_title, "京东支付");
                break;

            case 2:
                helper.setImageResource(R.id.view_pay_img, R.mipmap.payment_un_logo);
                helper.setText(R.id.txt_pay_title, "银联支付");
                break;

            case 3:
                helper.setImageResource(R.id.view_pay_img, R.mipmap.payment_zhifubao_logo);
                helper.setText(R.id.txt_pay_title, "支付宝支付");
                break;
        }

        // 尚未选择时默认选中第一项
        if (states.isEmpty()) {
            states.put(0, true);
        }

        // The listener is replaced on each bind, and getLayoutPosition is read at tap time, so it
        // refers to the row's current position.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only positions 0 to 3 are cleared, which matches the four cases above.
                for (int i = 0; i < 4; i++) {
                    states.put(i, false);
                }
                states.put(helper.getLayoutPosition(), true);
                // Rebinding all rows is what unchecks the button that was selected before.
                notifyDataSetChanged();
            }
        });
        // Map.get returns null for a missing key, and unboxing that null would throw, so the null
        // test comes first.
        if (states.get(helper.getLayoutPosition()) != null && states.get(helper.getLayoutPosition())) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
    }
}
