/*
 * Connects the withdrawal activity's fields to its layout and routes four clicks to the activity's
 * onViewClicked(View). It passes the tapped view so the activity can tell the clicks apart by id.
 * Binding must happen after the content view is set. unbind later nulls the activity's fields and
 * removes each listener through the view references kept here, and after that the binding cannot
 * be used again.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

/**
 * Binds the withdrawal form and sends its clicks to onViewClicked(View).
 */
public class WithdrawalActivityV2_ViewBinding implements Unbinder {
  private WithdrawalActivityV2 target;

  /**
   * The four view fields exist so that unbind can detach the listeners. The account row and the
   * two buttons are not stored on the activity at all.
   */
  private View viewEtWithdrawalMoney;

  private View viewLlSelectedAccount;

  private View viewTvWithdrawal;

  private View viewTvAllWithdrawal;

  @UiThread
  public WithdrawalActivityV2_ViewBinding(WithdrawalActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivityV2_ViewBinding(final WithdrawalActivityV2 target, View source) {
    this.target = target;

    View view;
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The money input is both a field and a click target; findRequiredView throws at bind time if
    // the layout lacks it.
    view = Utils.findRequiredView(source, R.id.et_withdrawal_money, "field 'etWithdrawalMoney' and method 'onViewClicked'");
    target.etWithdrawalMoney = Utils.castView(view, R.id.et_withdrawal_money, "field 'etWithdrawalMoney'", EditText.class);
    viewEtWithdrawalMoney = view;
    // Each listener drops repeat clicks that arrive before it re-enables itself, so a quick double
    // tap on withdraw calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemainingBalance = Utils.findRequiredViewAsType(source, R.id.tv_remaining_balance, "field 'tvRemainingBalance'", TextView.class);
    target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selected_account, "method 'onViewClicked'");
    viewLlSelectedAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
    viewTvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "method 'onViewClicked'");
    viewTvAllWithdrawal = view;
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
    WithdrawalActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // released views.
    this.target = null;

    target.ivAccount = null;
    target.tvAccount = null;
    target.etWithdrawalMoney = null;
    target.tvRemainingBalance = null;
    target.tvPoundage = null;

    // Removing the listeners stops later taps from reaching the activity through the target that
    // the anonymous listeners captured.
    viewEtWithdrawalMoney.setOnClickListener(null);
    viewEtWithdrawalMoney = null;
    viewLlSelectedAccount.setOnClickListener(null);
    viewLlSelectedAccount = null;
    viewTvWithdrawal.setOnClickListener(null);
    viewTvWithdrawal = null;
    viewTvAllWithdrawal.setOnClickListener(null);
    viewTvAllWithdrawal = null;
  }
}
