/*
 * Binds RealActivity's pay button and "not open" text to views in a root view, by default the
 * window's decor view. Button clicks reach onViewClicked through a debouncing listener. unbind
 * clears both fields and the listener, and throws if it is called twice.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.autolayout.BaseTextView;

public class RealActivity_ViewBinding implements Unbinder {
  private RealActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View viewTvStartPay;

  @UiThread
  public RealActivity_ViewBinding(RealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealActivity_ViewBinding(final RealActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_start_pay; castView then checks that the view is a
    // BaseTextView.
    view = Utils.findRequiredView(source, R.id.tv_start_pay, "field 'tvStartPay' and method 'onViewClicked'");
    target.tvStartPay = Utils.castView(view, R.id.tv_start_pay, "field 'tvStartPay'", BaseTextView.class);
    viewTvStartPay = view;
    // Debouncing stops a quick double tap from starting payment or data entry twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDidNotOpen = Utils.findRequiredViewAsType(source, R.id.tv_did_not_open, "field 'tvDidNotOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartPay = null;
    target.tvDidNotOpen = null;

    viewTvStartPay.setOnClickListener(null);
    viewTvStartPay = null;
  }
}
