/*
 * Binds one customer entry from an order list into a home-feed row. It fills five plain text
 * fields, a price line that setTextColorAndFontSize styles, a time label and a tag group. It also
 * registers the grab button so taps reach the adapter's child-click listener. Rows are recycled,
 * so the tag group is cleared and rebuilt from the entry's tag list on every bind.
 */
package com.melnotra.yanxuan.ui.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.MultiLineRadioGroup;

import java.util.List;

public class HomeChildAdapter extends BaseCompatAdapter<OrderListBean.CustomerBean, BaseViewHolder> {

    /**
     * Only two constructors set this, so the list-only constructor leaves it null; getTextView
     * inflates from it, while getCheckeBox uses the base adapter's mContext.
     */
    private Context context;

    public HomeChildAdapter(Context context, int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.context = context;
    }

    public HomeChildAdapter(@Nullable List data) {
        super(data);
    }

    public HomeChildAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.CustomerBean item) {

        final MultiLineRadioGroup lLContent = helper.getView(R.id.home_child_loan_type);

        helper.setText(R.id.item_home_child_userName, item.getUsername());
        helper.setText(R.id.item_home_child_loanPrice, item.getMessage_1());
        helper.setText(R.id.item_home_child_profession, item.getMessage_2());
        helper.setText(R.id.item_home_child_soruce, item.getMessage_3());
        helper.setText(R.id.item_home_child_salary, item.getMessage_4());
        // The suffix " 严选币" (space plus three characters) is exactly the four characters the
        // helper leaves unstyled. For price 10 the text is "10 严选币", and only "10" gets the size
        // and color.
        setTextColorAndFontSize((TextView) helper.getView(R.id.item_home_child_strictMoney), String.format("%s严选币", item.getPrice() + " "));

        helper.setText(R.id.auto_buy_tv_count, item.getTime());
        helper.addOnClickListener(R.id.item_home_child_btnRobbing);

        // Without this, tags from the item this recycled row showed before would stay next to the
        // new ones.
        lLContent.removeAllViews();
        // getTags must be non-null; an empty list leaves the group empty.
        for (int i = 0; i < item.getTags().size(); i++) {
            lLContent.insert(i,item.getTags().get(i));
        }

    }

    private View getCheckeBox(String text) {

        // With a null parent the root's layout_* attributes are not applied when the view is
        // inflated.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(mContext).
                inflate(R.layout.home_child_tag, null);
        CheckBox checkBox = (CheckBox) frameLayout.findViewById(R.id.home_child_tag_cb);
        checkBox.setText(text);

        return frameLayout;
    }

    private View getTextView(String loanType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_child_tv, null);
        TextView textView = (TextView) view.findViewById(R.id.home_child_tvLoanType);
        textView.setText(loanType);
        return view;
    }

    /**
     * 除末尾四个字符外，设置字体大小和颜色*
     */
    private void setTextColorAndFontSize(TextView textView, String str) {
        SpannableString span = new SpannableString(str);
        AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(24,true);
        // The size is 24 in dp because the second argument is true. The string must be at least
        // four characters long, or the end index goes negative and setSpan throws.
        span.setSpan(sizeSpan, 0, str.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(0xffdb9f58), 0, str.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        // Fake bold applies to the whole text, including the unstyled suffix, not only the spanned
        // range.
        textView.getPaint().setFakeBoldText(true);
    }

}
