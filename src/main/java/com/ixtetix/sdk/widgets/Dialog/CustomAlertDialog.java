/*
 * Shows a modal dialog with a title, a message and two buttons from the alert_dialog layout, and
 * reports which button was tapped. The constructor only stores the texts, request code and
 * listener, and onCreate inflates the layout and binds them, so the views exist only once the
 * dialog is shown. A tap passes the stored request code back with true for the submit view and
 * false otherwise, then dismisses the dialog.
 */
package com.ixtetix.sdk.widgets.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtetix.sdk.R;

/**
 * 自定义 Dialog
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(int requestCode, boolean isPositive);
    }

    private Context context;
    private OnDialogButtonClickListener listener;
    private String strPositive;
    private String strNegative;

    private String title;
    private String message;
    private int requestCode;

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView btnPositive;
    private TextView btnNegative;

    public CustomAlertDialog(Context context, String title, String message,
                             int requestCode, OnDialogButtonClickListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        tvTitle = (TextView) findViewById(R.id.dialog_tv_title);
        tvMessage = (TextView) findViewById(R.id.dialog_tv_phone);
        btnPositive = (TextView) findViewById(R.id.dialog_submit);
        btnNegative = (TextView) findViewById(R.id.dialog_dismiss);

        tvTitle.setText(title);
        tvMessage.setText(message);

        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than dialog_submit counts as negative. The listener is called
        // with no null check, so it must be set before a button is tapped.
        if (v.getId() == R.id.dialog_submit) {
            listener.onDialogButtonClick(requestCode, true);
        } else {
            listener.onDialogButtonClick(requestCode, false);
        }
        this.dismiss();
    }
}
