/*
 * Shows a read-only list of remark entries in a vertical RecyclerView, inside a dialog placed near
 * the top of the screen. The list data is passed in at construction and bound to the adapter right
 * away. Window placement and width are applied later, in onCreate. Tapping the close view
 * dismisses the dialog.
 */
package com.melnotra.yanxuan.ui.widgets.dialog.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.melnotra.yanxuan.Bean.custom.ContentBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.adapter.customer.CustomDetailRemarkAdapter;

import java.util.List;

/**
 * *****************
 *
 * @describe： 客户详情备注dialog
 * ******************
 */
public class CustomRemarkDialog extends Dialog implements View.OnClickListener {

    private View mViewClose;
    private RecyclerView mRvList;
    private Context mContext;
    private List<ContentBean> mData;

    /**
     * Views are looked up right after setContentView, so findViews finds them before setViewsValue
     * binds the adapter.
     */
    public CustomRemarkDialog(@NonNull Context context, List<ContentBean> data) {
        super(context, R.style.dialog);
        mContext = context;
        mData = data;
        setContentView(R.layout.dialog_custom_detail_remark);
        findViews();
        setViewsValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager m = getWindow().getWindowManager();
        // Gravity TOP with y=100 places the window 100 px below the top edge. The width is 90% of
        // the display, e.g. (int)(1080*0.9)=972 px on a screen 1080 px wide.
        getWindow().getAttributes().gravity = Gravity.TOP;
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.y = 100;

        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        wmlp.width = (int) (d.widthPixels * 0.9);
        getWindow().setAttributes(wmlp);
    }

    private void findViews() {
        mViewClose = findViewById(R.id.custom_detail_remark_view_close);
        mRvList = (RecyclerView) findViewById(R.id.custom_detail_remark_rv_list);
    }

    private void setViewsValue() {
        mViewClose.setOnClickListener(this);

        CustomDetailRemarkAdapter adapter = new CustomDetailRemarkAdapter(
                mContext, R.layout.act_base_detail_remark_item, mData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Only the close view is registered with this listener, so any click that reaches here
        // dismisses the dialog.
        dismiss();
    }
}
