/*
 * Binds RechargeActivity's amount field and save button under the given root view, or the window's
 * decor view by default, and routes clicks on both to onViewClicked. The views are kept in fields
 * so unbind can detach their click listeners after it clears the activity's fields and forgets the
 * target; unbinding twice throws.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.autolayout.BaseTextView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View etRechargeMoneyView;

  private View saveView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_inpu_recharge_money, "field 'etInpuRechargeMoney' and method 'onViewClicked'");
    target.etInpuRechargeMoney = Utils.castView(view, R.id.et_inpu_recharge_money, "field 'etInpuRechargeMoney'", EditText.class);
    etRechargeMoneyView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession, so a fast double tap
    // is handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", BaseTextView.class);
    saveView = view;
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
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInpuRechargeMoney = null;
    target.tvSave = null;

    // Detaching the listeners stops a late click from calling into the unbound activity.
    etRechargeMoneyView.setOnClickListener(null);
    etRechargeMoneyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
