/*
 * Binds the user's feedback history. Each row shows creation time and content, plus a reply block
 * whose visibility depends on whether a reply name is present.
 */
package com.melnotra.yanxuan.ui.adapter.my;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.Bean.my.FeedBackListBean;
import com.melnotra.yanxuan.R;

import java.util.List;

public class FeedBackAdapter extends BaseCompatAdapter<FeedBackListBean, BaseViewHolder> {
    public FeedBackAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public FeedBackAdapter(@Nullable List data) {
        // The list-only constructor fixes the layout to item_feed_history.
        super(R.layout.item_feed_history, data);
    }

    public FeedBackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackListBean item) {
        helper.setText(R.id.txt_item_feed_time,item.getCreate_time());
        helper.setText(R.id.txt_item_feed_content,item.getContent());

        // A null or empty reply name means there is no reply yet, so the reply block is hidden.
        // Otherwise it is shown with its name, content and time.
        if (item.getDisplay_reply_name() == null ||"".equals(item.getDisplay_reply_name())){
            // Visibility is set in both branches because a recycled row may still have the block
            // visible from a previous item. The reply texts are not cleared here, but the hidden
            // block keeps them from showing.
            helper.getView(R.id.ll_item_feed_service).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_item_feed_service).setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_item_feed_service,item.getDisplay_reply_name());
            helper.setText(R.id.txt_item_feed_service_content,item.getService_content());
            helper.setText(R.id.txt_item_feed_service_time,item.getService_time());
        }
    }
}
