/*
 * Binds MyDataActivity's four view fields and forwards clicks on each of them to
 * onViewClicked(View). For each id, one lookup yields a view that is cast into the activity field,
 * recorded privately, and given a debouncing listener. The ll_data layout fills a field named
 * linearLayout. unbind() clears the four fields, removes the listeners and releases the activity.
 * Calling it a second time throws IllegalStateException.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of MyDataActivity and routes its @OnClick ids to the handler.
 */
public class MyDataActivity_ViewBinding implements Unbinder {
    private MyDataActivity target;

    /**
     * Views with click listeners, kept so unbind() can detach them. Each is the same instance as
     * the matching activity field.
     */
    private View myDataImgView;
    private View myDataNameView;
    private View myDataMobileView;
    private View llDataView;

    @UiThread
    public MyDataActivity_ViewBinding(MyDataActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
        this.target = target;

        View view;
        // castView fails with IllegalStateException unless the view is a CircleImageView.
        view = Utils.findRequiredView(source, R.id.my_data_img, "field 'myDataImg' and method 'onViewClicked'");
        target.myDataImg = Utils.castView(view, R.id.my_data_img, "field 'myDataImg'", CircleImageView.class);
        myDataImgView = view;
        // The listener skips a click that arrives before its posted re-enable runnable has run on
        // the main thread, which prevents double calls from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name EditText also takes clicks, so onViewClicked must expect the my_data_name id as
        // well as the image and layout ids.
        view = Utils.findRequiredView(source, R.id.my_data_name, "field 'myDataName' and method 'onViewClicked'");
        target.myDataName = Utils.castView(view, R.id.my_data_name, "field 'myDataName'", EditText.class);
        myDataNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_data_mobile, "field 'myDataMobile' and method 'onViewClicked'");
        target.myDataMobile = Utils.castView(view, R.id.my_data_mobile, "field 'myDataMobile'", TextView.class);
        myDataMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ll_data id fills target.linearLayout, and the description quotes that field name.
        view = Utils.findRequiredView(source, R.id.ll_data, "field 'linearLayout' and method 'onViewClicked'");
        target.linearLayout = Utils.castView(view, R.id.ll_data, "field 'linearLayout'", LinearLayout.class);
        llDataView = view;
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
        MyDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated call fail at the null check, before it reaches
        // the already-cleared view fields.
        this.target = null;

        target.myDataImg = null;
        target.myDataName = null;
        target.myDataMobile = null;
        target.linearLayout = null;

        // Detaching each listener releases the closure's reference to target.
        myDataImgView.setOnClickListener(null);
        myDataImgView = null;
        myDataNameView.setOnClickListener(null);
        myDataNameView = null;
        myDataMobileView.setOnClickListener(null);
        myDataMobileView = null;
        llDataView.setOnClickListener(null);
        llDataView = null;
    }
}
