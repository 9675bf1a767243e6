/*
 * Looks up AdvertisingActivity's two views by id and stores them in its public fields; unbind
 * clears them again.
 */
package com.zallenex.zallenex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity activity;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    // With no root given, views are searched in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target, View source) {
    this.activity = target;

    // findRequiredView throws if the id is absent, and puts the quoted description in the message.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingActivity target = this.activity;
    // activity is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.statusBarView = null;
    target.layout_container = null;
  }
}
