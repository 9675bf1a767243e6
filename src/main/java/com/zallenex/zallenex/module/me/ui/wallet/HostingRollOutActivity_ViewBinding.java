/*
 * Connects HostingRollOutActivity's views and clicks in ButterKnife's style. The constructor looks
 * up each required view by id under the source view, writes it into the activity's fields, and
 * sends taps on tv_all and tv_confirm_transfer to onViewClicked. unbind clears those fields and
 * listeners once, and throws if it is called again.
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

import me.winds.widget.autolayout.BaseTextView;

public class HostingRollOutActivity_ViewBinding implements Unbinder {
  private HostingRollOutActivity target;

  private View viewAll;

  private View viewConfirmTransfer;

  @UiThread
  public HostingRollOutActivity_ViewBinding(HostingRollOutActivity target) {
    // Uses the activity's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostingRollOutActivity_ViewBinding(final HostingRollOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or its view has
    // a different type.
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", EditText.class);
    target.tvMostConvertible = Utils.findRequiredViewAsType(source, R.id.tv_most_convertible, "field 'tvMostConvertible'", BaseTextView.class);
    target.tvServiceRate = Utils.findRequiredViewAsType(source, R.id.tv_service_rate, "field 'tvServiceRate'", TextView.class);
    target.tvActualTransfer = Utils.findRequiredViewAsType(source, R.id.tv_actual_transfer, "field 'tvActualTransfer'", BaseTextView.class);
    target.tvPassFeeText = Utils.findRequiredViewAsType(source, R.id.tv_pass_fee_text, "field 'tvPassFeeText'", TextView.class);
    target.tvPassFee = Utils.findRequiredViewAsType(source, R.id.tv_pass_fee, "field 'tvPassFee'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    viewAll = view;
    // DebouncingOnClickListener drops a second tap that comes before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_transfer, "method 'onViewClicked'");
    viewConfirmTransfer = view;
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
    HostingRollOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind hits the exception above.
    this.target = null;

    target.etInputNumber = null;
    target.tvMostConvertible = null;
    target.tvServiceRate = null;
    target.tvActualTransfer = null;
    target.tvPassFeeText = null;
    target.tvPassFee = null;

    // Removing the listeners stops these views from calling back into the activity.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewConfirmTransfer.setOnClickListener(null);
    viewConfirmTransfer = null;
  }
}
