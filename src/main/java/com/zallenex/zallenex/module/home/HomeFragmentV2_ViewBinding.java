/*
 * Connects HomeFragmentV2's views to its fields and to its click handler. The constructor looks up
 * each view in the inflated layout, assigns it to the fragment, and routes clicks on six views to
 * onViewClicked through debouncing listeners. unbind reverses this and can run only once.
 */
package com.zallenex.zallenex.module.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragmentV2_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null target marks bindings that are already released.
   */
  private HomeFragmentV2 target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View temperatureView;
  private View searchTitleView;
  private View releaseView;
  private View searchView;
  private View liveView;
  private View releaseV2View;

  @UiThread
  public HomeFragmentV2_ViewBinding(final HomeFragmentV2 target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    View view;
    // tvTemperature is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    temperatureView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'llSearchTitle' and method 'onViewClicked'");
    target.llSearchTitle = Utils.castView(view, R.id.ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
    searchTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_release, "field 'rlRelease' and method 'onViewClicked'");
    target.rlRelease = Utils.castView(view, R.id.rl_release, "field 'rlRelease'", RelativeLayout.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lldefHead = Utils.findRequiredViewAsType(source, R.id.ll_def_head, "field 'lldefHead'", LinearLayout.class);
    target.llHeadV2 = Utils.findRequiredViewAsType(source, R.id.ll_head_v2, "field 'llHeadV2'", LinearLayout.class);
    // iv_search, tv_live and iv_release_v2 have no fields in the fragment and are bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_v2, "method 'onViewClicked'");
    releaseV2View = view;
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
    HomeFragmentV2 target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.llSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.rlRelease = null;
    target.lldefHead = null;
    target.llHeadV2 = null;

    // Removing the listeners drops each view's reference to the fragment, since every listener
    // calls back into target.
    temperatureView.setOnClickListener(null);
    temperatureView = null;
    searchTitleView.setOnClickListener(null);
    searchTitleView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    releaseV2View.setOnClickListener(null);
    releaseV2View = null;
  }
}
