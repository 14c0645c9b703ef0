/*
 * Connects a MessageFragment to its inflated layout. Two views are found by id and cast into the
 * fragment's fields, and two more views get debounced click listeners. Both listeners call the
 * same onViewClicked and pass the clicked view, so the fragment can tell them apart. unbind clears
 * the fields and listeners and succeeds only once.
 */
package com.melnotra.yanxuan.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetix.sdk.widgets.tablayout.CommonTabLayout;
import com.melnotra.yanxuan.R;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of MessageFragment and routes its @OnClick ids to the handler.
 */
public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * Like cardViewView, this is held only for unbind, because neither clickable view has a field
     * in the fragment.
     */
    private View cardViewView;
    private View btnBackView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        target.flMeChange = Utils.findRequiredViewAsType(source, R.id.fl_me_change, "field 'flMeChange'", FrameLayout.class);
        target.tabMe = Utils.findRequiredViewAsType(source, R.id.tablay_me, "field 'tabMe'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.cardView, "method 'onViewClicked'");
        cardViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Reusing the local variable is harmless because cardViewView already holds the first
        // clickable view.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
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
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the views, so if a later step throws, a repeat call is still
        // rejected by the check above.
        this.target = null;

        target.flMeChange = null;
        target.tabMe = null;

        cardViewView.setOnClickListener(null);
        cardViewView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
