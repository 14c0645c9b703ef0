/*
 * Binds the payment status screen's views into fields of a PaymentStatusActivity and sends clicks
 * on two of them to its onViewClicked handler. The constructor looks up each view by id under the
 * source view and casts it to the field's type. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind clears the target first, so a second call throws.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotra.yanxuan.R;

public class PaymentStatusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private PaymentStatusActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View txtPayStatusSeClickView;

  private View btnPayStatusClickView;

  @UiThread
  public PaymentStatusActivity_ViewBinding(PaymentStatusActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentStatusActivity_ViewBinding(final PaymentStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.imgPayStatus = Utils.findRequiredViewAsType(source, R.id.img_pay_status, "field 'imgPayStatus'", ImageView.class);
    target.txtPayStatus = Utils.findRequiredViewAsType(source, R.id.txt_pay_status, "field 'txtPayStatus'", TextView.class);
    target.txtPayStatusTotalMoney = Utils.findRequiredViewAsType(source, R.id.txt_pay_status_total_money, "field 'txtPayStatusTotalMoney'", TextView.class);
    target.txtPayStatusAleMoney = Utils.findRequiredViewAsType(source, R.id.txt_pay_status_ale_money, "field 'txtPayStatusAleMoney'", TextView.class);
    // Looked up as a plain View first because the same view fills the field and also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.txt_pay_status_se, "field 'txtPayStatusSe' and method 'onViewClicked'");
    target.txtPayStatusSe = Utils.castView(view, R.id.txt_pay_status_se, "field 'txtPayStatusSe'", TextView.class);
    txtPayStatusSeClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_status, "field 'btnPayStatus' and method 'onViewClicked'");
    target.btnPayStatus = Utils.castView(view, R.id.btn_pay_status, "field 'btnPayStatus'", Button.class);
    btnPayStatusClickView = view;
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
    PaymentStatusActivity target = this.target;
    // Reading and then nulling target makes the method single-use; a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPayStatus = null;
    target.txtPayStatus = null;
    target.txtPayStatusTotalMoney = null;
    target.txtPayStatusAleMoney = null;
    target.txtPayStatusSe = null;
    target.btnPayStatus = null;

    // Clearing the listeners drops their captured reference to the activity, so the views no
    // longer hold it after unbind.
    txtPayStatusSeClickView.setOnClickListener(null);
    txtPayStatusSeClickView = null;
    btnPayStatusClickView.setOnClickListener(null);
    btnPayStatusClickView = null;
  }
}
