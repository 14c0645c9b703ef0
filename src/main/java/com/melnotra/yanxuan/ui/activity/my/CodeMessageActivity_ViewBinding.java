/*
 * Binds CodeMessageActivity's header texts, a PinEntryEditText and the get-code text, and routes
 * taps on four views to onViewClicked. Only txtGetCode is both a field and a click target, so it
 * is found once and cast. The other three clickable views are looked up only for their listeners
 * and are saved here for unbind. unbind nulls the four activity fields, removes the four
 * listeners, and throws if called again.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetix.sdk.widgets.PinEntryEditText;
import com.melnotra.yanxuan.R;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of CodeMessageActivity and routes its @OnClick ids to the handler.
 */
public class CodeMessageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as already cleared.
     */
    private CodeMessageActivity target;

    private View txtGetCodeView;
    private View btnBottomSubmitView;
    private View cbAgreeContractView;
    private View txtServiceContractView;

    @UiThread
    public CodeMessageActivity_ViewBinding(CodeMessageActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeMessageActivity_ViewBinding(final CodeMessageActivity target, View source) {
        this.target = target;

        View view;
        target.txtHeadTitle = Utils.findRequiredViewAsType(source, R.id.txt_head_title, "field 'txtHeadTitle'", TextView.class);
        target.txtHeadContent = Utils.findRequiredViewAsType(source, R.id.txt_head_content, "field 'txtHeadContent'", TextView.class);
        target.txtPinEntry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txtPinEntry'", PinEntryEditText.class);
        // One lookup serves both the field and the listener; the description names both, so a
        // missing id points to each use.
        view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onViewClicked'");
        // castView throws IllegalStateException if the view is not a TextView, before any listener
        // is attached.
        target.txtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'txtGetCode'", TextView.class);
        txtGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_bottom_submit has no field on this activity; the view is found untyped and kept only
        // so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.btn_bottom_submit, "method 'onViewClicked'");
        btnBottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_agree_contract, "method 'onViewClicked'");
        cbAgreeContractView = view;
        // All four listeners share the library's debounce flag, so rapid taps across them give one
        // onViewClicked call until the main thread turns clicks back on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_service_contract, "method 'onViewClicked'");
        txtServiceContractView = view;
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
        CodeMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeadTitle = null;
        target.txtHeadContent = null;
        target.txtPinEntry = null;
        target.txtGetCode = null;

        // Detaching clears each view's link to its listener, which captured target and would
        // otherwise still call onViewClicked after unbind.
        txtGetCodeView.setOnClickListener(null);
        txtGetCodeView = null;
        btnBottomSubmitView.setOnClickListener(null);
        btnBottomSubmitView = null;
        cbAgreeContractView.setOnClickListener(null);
        cbAgreeContractView = null;
        txtServiceContractView.setOnClickListener(null);
        txtServiceContractView = null;
    }
}
