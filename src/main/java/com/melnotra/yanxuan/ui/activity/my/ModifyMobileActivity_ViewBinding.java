/*
 * Binds ModifyMobileActivity's seven view fields and forwards clicks on each of them to
 * onViewClicked(View). Every id is resolved once. The found view is cast into the activity field,
 * stored privately, and given a debouncing listener, so field and listener share one instance.
 * unbind() clears the activity fields, detaches the listeners and releases the activity. A second
 * unbind() throws IllegalStateException.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of ModifyMobileActivity and routes its @OnClick ids to the handler.
 */
public class ModifyMobileActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. It is null once unbind() has run.
     */
    private ModifyMobileActivity target;

    /**
     * Views carrying click listeners, kept for unbind(). Each one equals the activity field bound
     * from the same id.
     */
    private View txtOldPhoneView;
    private View btnPhoneOldGetCodeView;
    private View txtOldMobileCodeView;
    private View modifyMobileMePhoneView;
    private View modifyMobileMeVerCodeView;
    private View modifyMobileMeGetCodeView;
    private View btnModifyMobileSubmitView;

    @UiThread
    public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
        // Resolves ids against the window's decor view. The activity's content view must be set
        // before this runs, or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyMobileActivity_ViewBinding(final ModifyMobileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // a TextView. In both cases the quoted description appears in the message.
        view = Utils.findRequiredView(source, R.id.txt_old_phone, "field 'txtOldPhone' and method 'onViewClicked'");
        target.txtOldPhone = Utils.castView(view, R.id.txt_old_phone, "field 'txtOldPhone'", TextView.class);
        txtOldPhoneView = view;
        // A click that comes before the listener's posted re-enable runnable has run on the main
        // thread is discarded, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_old_getCode, "field 'btnPhoneOldGetCode' and method 'onViewClicked'");
        target.btnPhoneOldGetCode = Utils.castView(view, R.id.btn_phone_old_getCode, "field 'btnPhoneOldGetCode'", Button.class);
        btnPhoneOldGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This edit field also receives clicks. onViewClicked therefore sees taps on input fields
        // as well as on buttons and must handle those ids too.
        view = Utils.findRequiredView(source, R.id.txt_old_mobile_code, "field 'txtOldMobileCode' and method 'onViewClicked'");
        target.txtOldMobileCode = Utils.castView(view, R.id.txt_old_mobile_code, "field 'txtOldMobileCode'", BaseEditText.class);
        txtOldMobileCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_mobile_me_phone, "field 'modifyMobileMePhone' and method 'onViewClicked'");
        target.modifyMobileMePhone = Utils.castView(view, R.id.modify_mobile_me_phone, "field 'modifyMobileMePhone'", BaseEditText.class);
        modifyMobileMePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_mobile_me_ver_code, "field 'modifyMobileMeVerCode' and method 'onViewClicked'");
        target.modifyMobileMeVerCode = Utils.castView(view, R.id.modify_mobile_me_ver_code, "field 'modifyMobileMeVerCode'", BaseEditText.class);
        modifyMobileMeVerCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_mobile_me_getCode, "field 'modifyMobileMeGetCode' and method 'onViewClicked'");
        target.modifyMobileMeGetCode = Utils.castView(view, R.id.modify_mobile_me_getCode, "field 'modifyMobileMeGetCode'", Button.class);
        modifyMobileMeGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button is wired like the other six views. Its action depends only on how
        // onViewClicked treats btn_modify_mobile_submit.
        view = Utils.findRequiredView(source, R.id.btn_modify_mobile_submit, "field 'btnModifyMobileSubmit' and method 'onViewClicked'");
        target.btnModifyMobileSubmit = Utils.castView(view, R.id.btn_modify_mobile_submit, "field 'btnModifyMobileSubmit'", Button.class);
        btnModifyMobileSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting this.target to null first makes a repeated call fail at the check above, instead
        // of failing later on view fields that are already null.
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.txtOldPhone = null;
        target.btnPhoneOldGetCode = null;
        target.txtOldMobileCode = null;
        target.modifyMobileMePhone = null;
        target.modifyMobileMeVerCode = null;
        target.modifyMobileMeGetCode = null;
        target.btnModifyMobileSubmit = null;

        // Removing each listener drops its captured reference to target, so the views no longer
        // keep the activity alive.
        txtOldPhoneView.setOnClickListener(null);
        txtOldPhoneView = null;
        btnPhoneOldGetCodeView.setOnClickListener(null);
        btnPhoneOldGetCodeView = null;
        txtOldMobileCodeView.setOnClickListener(null);
        txtOldMobileCodeView = null;
        modifyMobileMePhoneView.setOnClickListener(null);
        modifyMobileMePhoneView = null;
        modifyMobileMeVerCodeView.setOnClickListener(null);
        modifyMobileMeVerCodeView = null;
        modifyMobileMeGetCodeView.setOnClickListener(null);
        modifyMobileMeGetCodeView = null;
        btnModifyMobileSubmitView.setOnClickListener(null);
        btnModifyMobileSubmitView = null;
    }
}
