/*
 * Binds FeedBackActivity's history layout, NoScrollRecyclerView, submit button, root layout and
 * feedback input, and sends taps on four views to onViewClicked. The submit button is found once
 * and used both as a field and as a click target. The contract checkbox, contract text and service
 * link have no fields and are looked up only for their listeners. unbind clears the five activity
 * fields and removes the four listeners, and throws on a repeated call.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetix.sdk.widgets.NoSrollView.NoScrollRecyclerView;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of FeedBackActivity and routes its @OnClick ids to the handler.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a second call is detected.
     */
    private FeedBackActivity target;

    private View btnBottomSubmitView;
    private View cbAgreeContractView;
    private View txtServiceContractView;
    private View txtLinkToServiceView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Lookups run against the window's decor view, so setContentView must already have been
        // called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.llFeedHistory = Utils.findRequiredViewAsType(source, R.id.ll_feed_history, "field 'llFeedHistory'", LinearLayout.class);
        target.recyclerViewHin = Utils.findRequiredViewAsType(source, R.id.recycler_view_hin, "field 'recyclerViewHin'", NoScrollRecyclerView.class);
        // The description lists both the field and the method, so a missing btn_bottom_submit
        // reports both uses in its exception.
        view = Utils.findRequiredView(source, R.id.btn_bottom_submit, "field 'btnBottomSubmit' and method 'onViewClicked'");
        target.btnBottomSubmit = Utils.castView(view, R.id.btn_bottom_submit, "field 'btnBottomSubmit'", Button.class);
        btnBottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound under the name root_view from the id of the same name; it gets no listener.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.txtFeedBack = Utils.findRequiredViewAsType(source, R.id.txt_feed_back, "field 'txtFeedBack'", BaseEditText.class);
        // Looked up without a type because only a listener is attached; a view of any class is
        // accepted here.
        view = Utils.findRequiredView(source, R.id.cb_agree_contract, "method 'onViewClicked'");
        cbAgreeContractView = view;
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
        // The service link is the fourth and last clickable view; unbind uses its saved reference
        // to remove the listener.
        view = Utils.findRequiredView(source, R.id.txt_link_to_service, "method 'onViewClicked'");
        txtLinkToServiceView = view;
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
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFeedHistory = null;
        target.recyclerViewHin = null;
        target.btnBottomSubmit = null;
        target.root_view = null;
        target.txtFeedBack = null;

        // Listeners are removed after the fields are nulled; the views stay reachable through this
        // binding's own fields, which are nulled one by one.
        btnBottomSubmitView.setOnClickListener(null);
        btnBottomSubmitView = null;
        cbAgreeContractView.setOnClickListener(null);
        cbAgreeContractView = null;
        txtServiceContractView.setOnClickListener(null);
        txtServiceContractView = null;
        txtLinkToServiceView.setOnClickListener(null);
        txtLinkToServiceView = null;
    }
}
