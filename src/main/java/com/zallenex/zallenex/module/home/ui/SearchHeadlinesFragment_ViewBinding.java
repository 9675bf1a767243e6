/*
 * Binds the fragment's tab strip and pager fields to views in a layout, then sets them back to
 * null when unbound.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchHeadlinesFragment_ViewBinding implements Unbinder {
  private SearchHeadlinesFragment target;

  @UiThread
  public SearchHeadlinesFragment_ViewBinding(SearchHeadlinesFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, so the layout must hold both ids.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHeadlinesFragment target = this.target;
    // Unbinding a second time is an error because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
