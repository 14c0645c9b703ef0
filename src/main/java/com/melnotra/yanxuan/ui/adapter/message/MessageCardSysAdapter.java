/*
 * Binds system messages into cards with time, title and content. Only messages of type 3 show a
 * "马上查看" label, colored and underlined through a ClickableSpan. Every other type hides the label.
 * Both branches set visibility because recycled cards keep the state of the item they showed last.
 */
package com.melnotra.yanxuan.ui.adapter.message;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.Bean.message.MessageBean;
import com.melnotra.yanxuan.R;

import java.util.List;

public class MessageCardSysAdapter extends BaseCompatAdapter<MessageBean, BaseViewHolder> {
    private Context context;

    public MessageCardSysAdapter(Context context, int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.context = context;
    }

    public MessageCardSysAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    public MessageCardSysAdapter(@Nullable List data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        TextView textView = (TextView) helper.getView(R.id.txt_message_sys_look);
        helper.setText(R.id.txt_mes_sys_time, item.getTime());
        helper.setText(R.id.txt_message_sys_title, item.getTitle());
        helper.setText(R.id.txt_message_sys_content, item.getContent());

        // Any type other than 3 takes the else branch, including types not known to this adapter.
        if (item.getType() == 3) {
            textView.setVisibility(View.VISIBLE);

            SpannableString spanText = new SpannableString("马上查看");
            // onClick is empty, so the span only supplies its look through updateDrawState, and
            // tapping the text does nothing here.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The color is read from resources each time the span is drawn and overrides
                    // the default link color set by super.
                    ds.setColor(mContext.getResources().getColor(R.color.color_ff7862));
                    ds.setUnderlineText(true);
                }
            };

            // The span covers the whole label, from 0 to its length.
            spanText.setSpan(clickableSpan, 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.txt_message_sys_look, spanText);
        } else {
            // GONE also removes the label's space from the layout.
            textView.setVisibility(View.GONE);
        }
    }
}
