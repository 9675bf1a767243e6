/*
 * Attaches a HomeFragment to its layout and detaches it again. The constructor finds each view by
 * id under `source`, fills ten fragment fields, and gives seven views a debouncing click listener
 * that forwards to `target.onViewClicked`. `unbind` clears the fields, removes the seven listeners
 * through the views saved here and drops the fragment reference. The binding must be built once on
 * the UI thread and unbound once; a second `unbind` throws.
 */
package com.zallenex.zallenex.module.home;

import android.view.View;
import android.widget.ImageView;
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; that null is what makes a repeated `unbind` throw.
   */
  private HomeFragment target;

  /**
   * These fields keep the clickable views so their listeners can be removed later. The
   * iv_screening, iv_release, tv_live and iv_search views have no fragment field, so only these
   * fields reach them.
   */
  private View temperatureView;

  private View searchTitleView;

  private View redView;

  private View screeningView;

  private View releaseView;

  private View liveView;

  private View searchView;

  /**
   * A missing id or a view of the wrong type makes a lookup throw, so the layout must contain
   * every id used here.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    temperatureView = view;
    // All seven listeners debounce through one shared flag and call the same `onViewClicked`, so
    // the fragment must branch on which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'llSearchTitle' and method 'onViewClicked'");
    target.llSearchTitle = Utils.castView(view, R.id.ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
    searchTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both header layouts are bound together, so the layout must contain both ids even if only one
    // is shown at a time.
    target.lldefHead = Utils.findRequiredViewAsType(source, R.id.ll_def_head, "field 'lldefHead'", LinearLayout.class);
    target.llHeadV2 = Utils.findRequiredViewAsType(source, R.id.ll_head_v2, "field 'llHeadV2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_red, "field 'rlRed' and method 'onViewClicked'");
    target.rlRed = Utils.castView(view, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedImg = Utils.findRequiredViewAsType(source, R.id.iv_red_img, "field 'ivRedImg'", ImageView.class);
    // From here the views take a click handler only and do not get a fragment field.
    view = Utils.findRequiredView(source, R.id.iv_screening, "method 'onViewClicked'");
    screeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
    releaseView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first means a second call fails at the check above rather than
    // dereferencing listener fields that are already null.
    this.target = null;

    target.statusBarView = null;
    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.llSearchTitle = null;
    target.lldefHead = null;
    target.llHeadV2 = null;
    target.rlRed = null;
    target.ivRedImg = null;

    // Listeners are detached through the saved views, because some of them have no fragment field
    // to reach them by.
    temperatureView.setOnClickListener(null);
    temperatureView = null;
    searchTitleView.setOnClickListener(null);
    searchTitleView = null;
    redView.setOnClickListener(null);
    redView = null;
    screeningView.setOnClickListener(null);
    screeningView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
