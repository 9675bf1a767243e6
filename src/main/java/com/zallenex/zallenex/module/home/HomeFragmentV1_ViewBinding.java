/*
 * Binds the fragment's views and click handlers: the constructor finds each required view in the
 * source view, assigns it to the matching field on the target and attaches a debouncing listener
 * that calls onViewClicked. unbind reverses this by clearing the fields and listeners, and it may
 * run only once per binding. The search icon is bound for clicks only and has no field.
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

public class HomeFragmentV1_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks bindings that are already cleared.
   */
  private HomeFragmentV1 target;

  /**
   * Views that have listeners are kept so unbind can detach those listeners after the target
   * fields are cleared.
   */
  private View viewTvTemperature;

  private View viewLlSearchTitle;

  private View viewIvReleaseV1;

  private View viewTvLive;

  private View viewIvSearch;

  @UiThread
  public HomeFragmentV1_ViewBinding(final HomeFragmentV1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field for
    // that error message.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    viewTvTemperature = view;
    // DebouncingOnClickListener ignores fast repeat taps and then passes the click to the
    // fragment's shared handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'llSearchTitle' and method 'onViewClicked'");
    target.llSearchTitle = Utils.castView(view, R.id.ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
    viewLlSearchTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_release_v1, "field 'ivReleaseV1' and method 'onViewClicked'");
    target.ivReleaseV1 = Utils.castView(view, R.id.iv_release_v1, "field 'ivReleaseV1'", ImageView.class);
    viewIvReleaseV1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLice' and method 'onViewClicked'");
    target.tvLice = Utils.castView(view, R.id.tv_live, "field 'tvLice'", TextView.class);
    viewTvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon gets a click listener only; no target field holds it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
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
    HomeFragmentV1 target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.llSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.ivReleaseV1 = null;
    target.tvLice = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbind.
    viewTvTemperature.setOnClickListener(null);
    viewTvTemperature = null;
    viewLlSearchTitle.setOnClickListener(null);
    viewLlSearchTitle = null;
    viewIvReleaseV1.setOnClickListener(null);
    viewIvReleaseV1 = null;
    viewTvLive.setOnClickListener(null);
    viewTvLive = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
