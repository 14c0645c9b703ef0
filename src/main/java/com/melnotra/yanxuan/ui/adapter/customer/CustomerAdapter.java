/*
 * Binds customer orders (OrdersBean) into list rows: name, time, amount text, three tag texts and
 * an optional remark. A call icon hands the order's mobile number to the IOnCallListener given at
 * construction. When a search key is set through setKey, the name and remark text show the first
 * match of that key in red.
 */
package com.melnotra.yanxuan.ui.adapter.customer;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.Bean.custom.ContentBean;
import com.melnotra.yanxuan.Bean.custom.OrdersBean;
import com.melnotra.yanxuan.ui.adapter.viewholder.CustomerListHolder;

public class CustomerAdapter extends BaseCompatAdapter<OrdersBean, CustomerListHolder> {
    /**
     * Empty means no highlighting. It is read at bind time, so rows already bound keep their old
     * look until they are bound again.
     */
    private String mKey = "";
    private IOnCallListener mCallListener;

    public CustomerAdapter(int layoutResId, IOnCallListener listener) {
        super(layoutResId);
        mCallListener = listener;
    }


    @Override
    protected void convert(CustomerListHolder helper, final OrdersBean item) {
        setText(helper.getTvName(), item.getUsername());
        helper.getTvTime().setText(item.getTime());
        helper.getTvMoney().setText(item.getMessage_1());

        helper.getIvCall().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallListener.call(item.getMobile());
            }
        });
        helper.getTvTapOne().setText(item.getMessage_2());
        helper.getTvTapTwo().setText(item.getMessage_3());
        helper.getTvTapThree().setText(item.getMessage_4());
        final ContentBean content = item.getContent();
        // The remark block is hidden when the remark text is null or empty; otherwise it is shown
        // with its date.
        if (TextUtils.isEmpty(content.getContent())) {
            helper.getLayoutRemark().setVisibility(View.GONE);
        } else {
            helper.getLayoutRemark().setVisibility(View.VISIBLE);
            setText(helper.getTvRemark(), content.getContent());
            helper.getTvRemarkDate().setText(content.getTime());
        }
    }

    public void setKey(String key) {
        mKey = key;
    }


    private void setText(TextView tv, String value) {
        if (TextUtils.isEmpty(mKey)) {
            tv.setText(value);
        } else {
            // Only the first occurrence is coloured. For value "abcab" and key "ab", indexOf gives
            // 0 and the span covers 0 to 2, leaving the second "ab" plain.
            if (value.contains(mKey)) {
                int startPosition = value.indexOf(mKey);
                int endPosition = startPosition + mKey.length();
                SpannableStringBuilder contentStr = new SpannableStringBuilder(value);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                contentStr.setSpan(colorSpan, startPosition, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tv.setText(contentStr);
            } else {
                tv.setText(value);
            }
        }
    }

    /**
     * Receives the mobile string of the row whose call icon was tapped.
     */
    public interface IOnCallListener {
        void call(String mobile);
    }
}
