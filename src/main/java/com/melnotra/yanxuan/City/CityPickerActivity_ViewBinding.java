/*
 * Looks up the picker's locate label and city list in the given root view and stores them in the
 * activity's fields; unbind clears them again. The one-argument constructor uses the window's
 * decor view as the root, so the layout must already be set.
 */
package com.melnotra.yanxuan.City;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

/**
 * Written by hand in the shape ButterKnife 8's annotation processor generates. Binds the
 * @BindView fields of CityPickerActivity.
 */
public class CityPickerActivity_ViewBinding implements Unbinder {
    private CityPickerActivity target;

    @UiThread
    public CityPickerActivity_ViewBinding(CityPickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mTvLocate = Utils.findRequiredViewAsType(source, R.id.city_picker_locate, "field 'mTvLocate'", TextView.class);
        target.mLvCity = Utils.findRequiredViewAsType(source, R.id.city_picker_list, "field 'mLvCity'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityPickerActivity target = this.target;
        // Unbinding twice is an error: target is cleared right after, so a second call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLocate = null;
        target.mLvCity = null;
    }
}
