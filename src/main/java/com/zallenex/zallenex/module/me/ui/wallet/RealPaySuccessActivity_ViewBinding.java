/*
 * Connects RealPaySuccessActivity's countdown text view to its layout, looking it up by id under
 * the given root view or, by default, the window's decor view, and failing if it is missing or not
 * a TextView.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class RealPaySuccessActivity_ViewBinding implements Unbinder {
  private RealPaySuccessActivity target;

  @UiThread
  public RealPaySuccessActivity_ViewBinding(RealPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealPaySuccessActivity_ViewBinding(RealPaySuccessActivity target, View source) {
    this.target = target;

    target.tvDjs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tvDjs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealPaySuccessActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDjs = null;
  }
}
