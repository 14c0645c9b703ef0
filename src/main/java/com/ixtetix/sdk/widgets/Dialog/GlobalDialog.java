/*
 * Shows the dialog_globle layout as a dialog whose only wired control is a close image. Tapping it
 * reports false to the listener given at construction and dismisses the dialog; the close view is
 * bound in onCreate.
 */
package com.ixtetix.sdk.widgets.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixtetix.sdk.R;

/**
 * 自定义 Dialog
 */
public class GlobalDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(boolean isPositive);
    }

    private Context context;
    private OnDialogButtonClickListener listener;

    private ImageView btnClose;

    public GlobalDialog(Context context, OnDialogButtonClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Always reports false, because the close image is the only view registered with this handler.
     */
    @Override
    public void onClick(View v) {
        listener.onDialogButtonClick(false);
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_globle);

        btnClose = (ImageView) findViewById(R.id.global_dialog_bottom_view_close);

        btnClose.setOnClickListener(this);
    }
}
