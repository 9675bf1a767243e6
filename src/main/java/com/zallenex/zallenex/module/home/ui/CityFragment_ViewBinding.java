/*
 * Connects CityFragment's annotated fields to views in the inflated layout and routes debounced
 * clicks on the switch-city row to onViewClicked. The constructor finds each view by id in source,
 * casts it to the field's type, and assigns it. unbind, which may run only once, clears those
 * fields and the click listener.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class CityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CityFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View llSwitchCityView;

  @UiThread
  public CityFragment_ViewBinding(final CityFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.tvThisCity = Utils.findRequiredViewAsType(source, R.id.tv_this_city, "field 'tvThisCity'", TextView.class);
    target.llCityMain = Utils.findRequiredViewAsType(source, R.id.ll_city_main, "field 'llCityMain'", LinearLayout.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tvSwitchCity = Utils.findRequiredViewAsType(source, R.id.tv_switch_city, "field 'tvSwitchCity'", TextView.class);
    // One lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.ll_switch_city, "field 'llSwitchCity' and method 'onViewClicked'");
    target.llSwitchCity = Utils.castView(view, R.id.ll_switch_city, "field 'llSwitchCity'", LinearLayout.class);
    llSwitchCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llcity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llcity'", LinearLayout.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.ivVity = Utils.findRequiredViewAsType(source, R.id.iv_vity, "field 'ivVity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThisCity = null;
    target.llCityMain = null;
    target.view_line = null;
    target.tvSwitchCity = null;
    target.llSwitchCity = null;
    target.mRecyclerView = null;
    target.llcity = null;
    target.mNestedRefreshLayout = null;
    target.ivVity = null;

    // Detaching the listener stops the view from calling back into the fragment after unbind.
    llSwitchCityView.setOnClickListener(null);
    llSwitchCityView = null;
  }
}
