/*
 * Shows spending records where each item is just an amount string. Every row gets the "支" badge, a
 * hidden give label and the amount followed by " 严选币", using the same item_set_pay layout as
 * PaymentRecordAdapter.
 */
package com.melnotra.yanxuan.ui.adapter.my;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.ixtetix.sdk.widgets.ColorTextView;
import com.melnotra.yanxuan.R;

import java.util.List;

public class ExpenditureRecordAdapter extends BaseCompatAdapter<String, BaseViewHolder> {
    public ExpenditureRecordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public ExpenditureRecordAdapter(@Nullable List data) {
        super(R.layout.item_set_pay, data);
    }

    public ExpenditureRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ColorTextView colorTextView = (ColorTextView) helper.getView(R.id.item_pay_view_status);
        TextView textStatus = (TextView) helper.getView(R.id.item_pay_view_give);
        colorTextView.setCtvTitleText("支");
        // INVISIBLE keeps the label's space in the layout, unlike GONE, so the row keeps its
        // shape.
        textStatus.setVisibility(View.INVISIBLE);

        // For item "30" this shows "30 严选币".
        helper.setText(R.id.item_pay_view_data, item + " 严选币");
    }
}
