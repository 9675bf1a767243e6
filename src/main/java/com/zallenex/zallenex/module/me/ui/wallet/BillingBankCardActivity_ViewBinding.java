/*
 * Binds the bank-card screen's views into the activity and routes two clicks to it. It looks up
 * the status bar, five input fields and the get-code text by id inside a root view and assigns
 * them to the activity's fields. Clicks on the get-code and agree-verify views pass through a
 * debouncing listener to the activity's onViewClicked. unbind must be called once afterwards to
 * clear the fields and listeners; a second call throws.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class BillingBankCardActivity_ViewBinding implements Unbinder {
  private BillingBankCardActivity activity;

  /**
   * Held only so unbind can detach its click listener; the activity's tvGetCode field is a typed
   * reference to the same view.
   */
  private View tvGetCodeView;

  private View tvAgreeVerifyView;

  @UiThread
  public BillingBankCardActivity_ViewBinding(BillingBankCardActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; a
    // missing required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingBankCardActivity_ViewBinding(final BillingBankCardActivity activity, View source) {
    this.activity = activity;

    activity.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    activity.etInputCardholder = Utils.findRequiredViewAsType(source, R.id.et_input_cardholder, "field 'etInputCardholder'", EditText.class);
    activity.etInputBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_input_bank_card_number, "field 'etInputBankCardNumber'", EditText.class);
    activity.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    activity.etInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_input_verification_code, "field 'etInputVerificationCode'", EditText.class);
    activity.etCarId = Utils.findRequiredViewAsType(source, R.id.et_car_id, "field 'etCarId'", EditText.class);
    // One lookup serves both the typed field below and the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    activity.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // This view has no activity field, so the local reference kept here is the only way unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.tv_agree_verify, "method 'onViewClicked'");
    tvAgreeVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingBankCardActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so any later unbind call fails the null check above.
    this.activity = null;

    activity.statusBarView = null;
    activity.etInputCardholder = null;
    activity.etInputBankCardNumber = null;
    activity.etInputPhoneNumber = null;
    activity.etInputVerificationCode = null;
    activity.etCarId = null;
    activity.tvGetCode = null;

    // Detaching the listeners drops the anonymous listeners that still reference the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvAgreeVerifyView.setOnClickListener(null);
    tvAgreeVerifyView = null;
  }
}
