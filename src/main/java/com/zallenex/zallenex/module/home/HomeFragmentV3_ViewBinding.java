/*
 * Wires HomeFragmentV3's annotated fields and its click handler to views in the inflated layout,
 * and undoes the wiring in unbind. The constructor finds each required view, casts it to the
 * field's type and stores it on the target. Five views pass their clicks to onViewClicked through
 * debouncing listeners. The clickable views are also kept here, so unbind can remove their
 * listeners after clearing the target's fields.
 */
package com.zallenex.zallenex.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragmentV3_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also marks the binding as already cleared.
   */
  private HomeFragmentV3 target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View tvTemperatureView;
  private View llSearchTitleView;
  private View ivReleaseView;
  private View tvLiveView;
  private View ivSearchView;

  @UiThread
  public HomeFragmentV3_ViewBinding(final HomeFragmentV3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    tvTemperatureView = view;
    // The debouncing listener ignores a click that follows another too closely, so onViewClicked
    // receives one call per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'llSearchTitle' and method 'onViewClicked'");
    target.llSearchTitle = Utils.castView(view, R.id.ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
    llSearchTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    ivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    tvLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon has a click binding but no field.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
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
    HomeFragmentV3 target = this.target;
    // A second unbind throws rather than clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.llSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.ivRelease = null;
    target.tvLive = null;

    // Removing the listeners stops the views from holding on to the fragment through their click
    // handlers.
    tvTemperatureView.setOnClickListener(null);
    tvTemperatureView = null;
    llSearchTitleView.setOnClickListener(null);
    llSearchTitleView = null;
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
