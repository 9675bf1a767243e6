/*
 * Wires AccountSecurityActivity to its layout in the ButterKnife style. The constructor looks up
 * the required views by id, fills the four annotated fields, and attaches debouncing click
 * listeners that all forward to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once per binding.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View payPasswordView;
  private View cancellationAccountView;
  private View loginPasswordView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent or the view has another type. The description
    // string names the field in that error message.
    target.tvLoginPasswordType = Utils.findRequiredViewAsType(source, R.id.tv_login_password_type, "field 'tvLoginPasswordType'", TextView.class);
    target.tvPayPasswordType = Utils.findRequiredViewAsType(source, R.id.tv_pay_password_type, "field 'tvPayPasswordType'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_pay_password, "field 'llPayPassword' and method 'onViewClicked'");
    target.llPayPassword = Utils.castView(view, R.id.ll_pay_password, "field 'llPayPassword'", LinearLayout.class);
    payPasswordView = view;
    // The debouncing listener drops a click that closely follows another, so one quick double tap
    // does not open a child screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.ll_cancellation_account, "field 'llCancellationAccount' and method 'onViewClicked'");
    target.llCancellationAccount = Utils.castView(view1, R.id.ll_cancellation_account, "field 'llCancellationAccount'", LinearLayout.class);
    cancellationAccountView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login password row has no field in the activity. Only its view is kept here, so its
    // listener can be removed later.
    View view2 = Utils.findRequiredView(source, R.id.ll_login_password, "method 'onViewClicked'");
    loginPasswordView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginPasswordType = null;
    target.tvPayPasswordType = null;
    target.llPayPassword = null;
    target.llCancellationAccount = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
    cancellationAccountView.setOnClickListener(null);
    cancellationAccountView = null;
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
  }
}
