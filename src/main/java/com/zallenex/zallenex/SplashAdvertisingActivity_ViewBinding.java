/*
 * ButterKnife binding that looks up the status bar view in the activity's decor view, stores it in
 * the activity's field, and clears that field on unbind.
 */
package com.zallenex.zallenex;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashAdvertisingActivity_ViewBinding  implements Unbinder {
  private SplashAdvertisingActivity activity;

  @UiThread
  public SplashAdvertisingActivity_ViewBinding(SplashAdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdvertisingActivity target = this.activity;
    // A second unbind throws, because the first call set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.status_bar_view = null;
  }

  @UiThread
  public SplashAdvertisingActivity_ViewBinding(SplashAdvertisingActivity target, View source) {
    this.activity = target;
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }
}
