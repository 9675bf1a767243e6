/*
 * Finds FansFocusOnActivity's MagicIndicator and SolveViewPager in its view tree, assigns them to
 * the activity's fields, and nulls those fields again on unbind.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FansFocusOnActivity_ViewBinding implements Unbinder {
  private FansFocusOnActivity target;

  @UiThread
  public FansFocusOnActivity_ViewBinding(FansFocusOnActivity target) {
    // The decor view is used as the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansFocusOnActivity_ViewBinding(FansFocusOnActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so both views must
    // be in the layout.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFocusOnActivity target = this.target;
    // unbind can run only once, because target is nulled here and checked on entry.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
