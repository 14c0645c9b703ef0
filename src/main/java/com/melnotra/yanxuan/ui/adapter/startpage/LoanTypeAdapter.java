/*
 * Binds LoanType items to grid cells. Each cell's TextView gets the title, a top icon and a
 * selected state. The type given at construction picks one of two id-to-icon tables and is passed
 * back, with the tapped view and item, to OnCheckedLoanOrWorkListener. initDrawable sizes each
 * icon from the screen width so that two cells fit across a row.
 */
package com.melnotra.yanxuan.ui.adapter.startpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixtetix.sdk.adapter.HDBaseAdapter;
import com.ixtetix.sdk.utils.DensityUtil;
import com.melnotra.yanxuan.Bean.LoanType;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.adapter.ViewHolder;

public class LoanTypeAdapter extends HDBaseAdapter<LoanType> {

    /**
     * Only the value 3 selects the loan icon table; any other value selects the work icon table.
     */
    private int type;
    private Context context;
    private OnCheckedLoanOrWorkListener loanOrWorkListener;

    public LoanTypeAdapter(Context context, int type, OnCheckedLoanOrWorkListener loanOrWorkListener) {

        super(context);
        this.context = context;
        this.type = type;
        this.loanOrWorkListener = loanOrWorkListener;
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.item_loan_type;
    }

    @Override
    public View getItemView(int position, View view) {
        final TextView tv_loanType = (TextView) ViewHolder.get(view, R.id.loan_type_ch);
        final LoanType loanType = (LoanType) getItem(position);
        tv_loanType.setText(loanType.getTitle());
        // In both tables an id without a case makes no initDrawable call, so the cell keeps any
        // top drawable the view already carried.
        if (3 == type) {
            switch (loanType.getId()) {
                case 1:
                    initDrawable(tv_loanType, R.drawable.accumulationfund);
                    break;
                case 2:
                    initDrawable(tv_loanType, R.drawable.housingloan);
                    break;
                case 3:
                    initDrawable(tv_loanType, R.drawable.carloan);
                    break;
                case 4:
                    initDrawable(tv_loanType, R.drawable.insuranceloan);
                    break;
                case 5:
                    initDrawable(tv_loanType, R.drawable.particleloan);
                    break;
                case 6:
                    initDrawable(tv_loanType, R.drawable.huabei);

                    break;
            }
        } else {
            switch (loanType.getId()) {
                case 1:
                    initDrawable(tv_loanType, R.drawable.officeworker);
                    break;
                case 2:
                    initDrawable(tv_loanType, R.drawable.businessoner);
                    break;
                case 3:
                    initDrawable(tv_loanType, R.drawable.liberalprofessions);
                    break;
                case 4:
                    initDrawable(tv_loanType, R.drawable.peddler);
                    break;
            }
        }
        tv_loanType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes taps do nothing; the callback gets this cell's own view
                // and item and the adapter's type.
                if (loanOrWorkListener != null) {
                    loanOrWorkListener.onCheckedListener(tv_loanType, loanType, type);
                }
            }
        });
        // Selection is set both ways on every bind, so a reused view drops the state of its
        // previous item; literal-first equals treats a null flag as unchecked.
        if ("1".equals(loanType.getChecked())) {
            tv_loanType.setSelected(true);
        } else {
            tv_loanType.setSelected(false);
        }
        return view;
    }


    public interface OnCheckedLoanOrWorkListener {
        void onCheckedListener(TextView textView, LoanType loanType, int type);
    }

    /**
     * Sets the icon as the top compound drawable, half the width left after three 30dp gaps, at a
     * 1.6 width-to-height ratio; if 30dp is 90px on a 1080px screen, width is (1080 - 270) / 2 =
     * 405 and height is (int) (405 / 1.6) = 253.
     */
    public void initDrawable(TextView view, int drawableRes) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        int space = DensityUtil.dip2px(context, 30);
        int srcreenWith = DensityUtil.getScreenWidth(context);
        int gridWith = (srcreenWith - space * 3) / 2;

        // setCompoundDrawables draws with the bounds already on the drawable, so they must be set
        // first.
        drawable.setBounds(0, 0, gridWith, (int) (gridWith / 1.6));
        view.setCompoundDrawables(null, drawable, null, null);
    }
}
