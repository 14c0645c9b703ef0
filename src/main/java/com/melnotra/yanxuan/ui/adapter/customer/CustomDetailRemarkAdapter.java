/*
 * Binds a list of dated remarks (ContentBean) into CustomDetailRemarkHolder rows. onBindViewHolder
 * does all the binding and convert is left empty. The first row gets its own tag, and a row
 * flagged last shows a "more" link that opens CustomRemarkDialog with the list set through
 * setJumpData.
 */
package com.melnotra.yanxuan.ui.adapter.customer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixtetix.sdk.adapter.BaseCompatAdapter;
import com.melnotra.yanxuan.Bean.custom.ContentBean;
import com.melnotra.yanxuan.ui.adapter.viewholder.CustomDetailRemarkHolder;
import com.melnotra.yanxuan.ui.widgets.dialog.custom.CustomRemarkDialog;

import java.util.List;

public class CustomDetailRemarkAdapter extends BaseCompatAdapter<ContentBean, CustomDetailRemarkHolder> {
    private Context mContext;
    /**
     * List passed to the remark dialog; it stays null until setJumpData is called.
     */
    private List<ContentBean> mJumpData;

    public CustomDetailRemarkAdapter(Context context, int layoutResId, @Nullable List<ContentBean> data) {
        super(layoutResId, data);
        mContext=context;
    }


    @Override
    protected void convert(CustomDetailRemarkHolder helper, ContentBean item) {

    }

    @Override
    public void onBindViewHolder(final CustomDetailRemarkHolder holder, final int position) {
        final ContentBean item = getItem(position);
        // Position 0 shows the first-row tag with no connector line; every other row shows the
        // other tag and the line.
        if (position == 0) {
            holder.getViewFirstTag().setVisibility(View.VISIBLE);
            holder.getViewOtherTag().setVisibility(View.GONE);
            holder.getViewTagLine().setVisibility(View.GONE);

        } else {
            holder.getViewFirstTag().setVisibility(View.GONE);
            holder.getViewOtherTag().setVisibility(View.VISIBLE);
            holder.getViewTagLine().setVisibility(View.VISIBLE);
        }
        // The dialog gets whatever list setJumpData last stored at the time of the click, not the
        // adapter's own data, and it cannot be dismissed by touching outside it.
        if (item.isLast()) {
            holder.getTvMore().setVisibility(View.VISIBLE);
            holder.getTvMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomRemarkDialog customRemarkDialog = new CustomRemarkDialog(mContext, mJumpData);
                    customRemarkDialog.setCanceledOnTouchOutside(false);
                    customRemarkDialog.show();
                }
            });


        } else {
            holder.getTvMore().setVisibility(View.GONE);
        }

        // Date and content are set on every row, whatever its position or last flag.
        holder.getTvDate().setText(item.getTime());
        holder.getTvContent().setText(item.getContent());
    }


    public void setJumpData(List<ContentBean> datas) {
        mJumpData = datas;
    }


}
