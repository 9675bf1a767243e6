/*
 * Binds MainActivityV3's three view fields and routes clicks on ll_release to its onViewClicked.
 * unbind clears the fields and detaches that click listener.
 */
package com.zallenex.zallenex;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;

public class MainActivityV3_ViewBinding implements Unbinder {
  private MainActivityV3 activity;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View releaseView;

  @UiThread
  public MainActivityV3_ViewBinding(MainActivityV3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityV3_ViewBinding(final MainActivityV3 activity, View source) {
    this.activity = activity;

    activity.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ScrollableViewPager.class);
    activity.mTabBar = Utils.findRequiredViewAsType(source, R.id.mTabBar, "field 'mTabBar'", TabBar.class);
    // The lookup throws if ll_release is absent, naming onViewClicked in the message.
    View view = Utils.findRequiredView(source, R.id.ll_release, "method 'onViewClicked'");
    releaseView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityV3 target = activity;
    // A second unbind throws because activity is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.status_bar_view = null;
    target.mViewPager = null;
    target.mTabBar = null;

    // Detaching the listener stops it from calling onViewClicked on an unbound activity.
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
