/*
 * Shows a dialog with a text box for a remark. Submitting a non-blank, trimmed remark passes it to
 * the IUpRemark callback and closes the dialog, while the close view just closes it. Both clicks
 * first write a fixed code through FileUtils.saveDataToFile. The layout is set and the listeners
 * are bound in the constructor rather than in onCreate.
 */
package com.melnotra.yanxuan.ui.widgets.dialog.custom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.R;

/**
 * *****************
 *
 * @describe： 添加备注dialog
 * ******************
 */
public class CustomAddRemarkDialog extends Dialog implements View.OnClickListener {

    private IUpRemark mIUpRemark;
    View mViewClose;
    TextView mTvSubmit;
    EditText mEvContent;

    /**
     * The callback is stored here and invoked once on each successful submit.
     */
    public CustomAddRemarkDialog(@NonNull Context context, IUpRemark onClick) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_custom_add_remark);
        mIUpRemark = onClick;
        findViews();
        setData();
    }

    private void findViews() {
        mEvContent = (EditText) findViewById(R.id.add_remark_ev_content);
        mTvSubmit = (TextView) findViewById(R.id.add_remark_tv_submit);
        mViewClose = findViewById(R.id.add_remark_view_close);
    }

    private void setData() {
        mViewClose.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_remark_tv_submit:
                // The record is saved before validation, so a blank submit that gets rejected is
                // still recorded.
                FileUtils.saveDataToFile(getContext(),
                        Utils.mapToJson("46"));
                String remark = mEvContent.getText().toString().trim();
                // Input of only whitespace trims to empty, shows a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showToast("请添加备注信息");
                    return;
                }
                mIUpRemark.onUpRemark(remark);
                dismiss();
                break;

            case R.id.add_remark_view_close:
                FileUtils.saveDataToFile(getContext(),
                        Utils.mapToJson("47"));
                dismiss();
                break;

            default:
                break;
        }

    }

    public interface IUpRemark {
        /**
         * 更新备注
         *
         * @param remark
         */
        void onUpRemark(String remark);
    }
}
