/*
 * Connects MainActivityV2's three @BindView fields to views looked up by id, and clears them again
 * on unbind.
 */
package com.zallenex.zallenex;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;

public class MainActivityV2_ViewBinding implements Unbinder {
  private MainActivityV2 target;

  @UiThread
  public MainActivityV2_ViewBinding(MainActivityV2 target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityV2_ViewBinding(MainActivityV2 target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and its message names the field.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ScrollableViewPager.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.mTabBar, "field 'mTabBar'", TabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityV2 target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar_view = null;
    target.mViewPager = null;
    target.mTabBar = null;
  }
}
