/*
 * Fills the view fields of an OrderDetailAct from its layout and sends taps on the buy button to
 * the activity's onViewClicked; unbind undoes both. The constructor must run once the layout is in
 * place, because every lookup is required and throws otherwise. unbind must run at most once, and
 * should run before the activity is dropped, because the button's listener holds the activity.
 */
package com.melnotra.yanxuan.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.ui.widgets.view.MultiLineRadioGroup;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of OrderDetailAct and routes its @OnClick ids to the handler.
 */
public class OrderDetailAct_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is non-null from construction until unbind, which clears it
     * first so that a second unbind is caught.
     */
    private OrderDetailAct target;

    /**
     * Only the buy button is kept, because it is the one view with a listener that unbind must
     * remove.
     */
    private View orderDetailBtnBuyView;

    @UiThread
    public OrderDetailAct_ViewBinding(OrderDetailAct target) {
        // Searches the window's decor view, so setContentView must already have been called or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailAct_ViewBinding(final OrderDetailAct target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_time, "field 'mTvTime'", TextView.class);
        target.mTvMessage1 = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_message_1, "field 'mTvMessage1'", TextView.class);
        target.mTvMessage2 = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_message_2, "field 'mTvMessage2'", TextView.class);
        target.mTvMessage3 = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_message_3, "field 'mTvMessage3'", TextView.class);
        target.mTvMessage4 = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_message_4, "field 'mTvMessage4'", TextView.class);
        target.mRgTags = Utils.findRequiredViewAsType(source, R.id.order_detail_rg_tags, "field 'mRgTags'", MultiLineRadioGroup.class);
        // Looked up untyped because no field holds this button; the description names the handler,
        // so a missing id reports which method needed it.
        view = Utils.findRequiredView(source, R.id.order_detail_btn_buy, "method 'onViewClicked'");
        orderDetailBtnBuyView = view;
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
        OrderDetailAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvTime = null;
        target.mTvMessage1 = null;
        target.mTvMessage2 = null;
        target.mTvMessage3 = null;
        target.mTvMessage4 = null;
        target.mRgTags = null;

        orderDetailBtnBuyView.setOnClickListener(null);
        orderDetailBtnBuyView = null;
    }
}
