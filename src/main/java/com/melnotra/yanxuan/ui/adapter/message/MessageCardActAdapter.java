/*
 * Binds activity announcements into message cards. Each card gets time, title and content text,
 * and Glide loads the item's image into the card's ImageView with a 300 ms cross-fade.
 */
package com.melnotra.yanxuan.ui.adapter.message;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.Bean.message.ActivityBean;
import com.melnotra.yanxuan.R;

import java.util.List;

public class MessageCardActAdapter extends BaseCompatAdapter<ActivityBean, BaseViewHolder> {

    /**
     * Only the first constructor sets this; convert uses the base adapter's mContext for Glide
     * instead.
     */
    private Context context;

    public MessageCardActAdapter(Context context, int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.context = context;
    }

    public MessageCardActAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MessageCardActAdapter(@Nullable List data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.img_messgae);
        helper.setText(R.id.txt_mes_act_time, item.getTime());
        helper.setText(R.id.txt_mes_act_title, item.getTitle());
        helper.setText(R.id.txt_mes_act_content, item.getContent());

        // Loading into the same ImageView replaces any earlier Glide request on it, so a recycled
        // card does not end up showing the previous item's image once the new load completes.
        Glide.with(mContext)
                .load(item.getImage())
                .crossFade(300)
                .into(imageView);
    }
}
