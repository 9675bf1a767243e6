/*
 * Attaches a HomeFragmentV5 to its layout and detaches it again. The constructor looks up each
 * view under the root view `source` by id and writes eight of them into the fragment's fields. It
 * hangs a debouncing click listener on ten views, and every listener forwards to the one
 * `target.onViewClicked`. `unbind` clears those fields, removes the listeners and drops the
 * fragment reference. The binding must be built once on the UI thread and unbound at most once.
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

public class HomeFragmentV5_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by `unbind`, and that null is how a second
   * `unbind` call is detected and rejected.
   */
  private HomeFragmentV5 target;

  /**
   * These ten fields keep the views that received click listeners, so that `unbind` can remove the
   * listeners later. For iv_search and icon1 to icon5 the fragment has no field, so these fields
   * are the only references the binding holds to them.
   */
  private View temperatureView;

  private View searchTitleView;

  private View releaseV1View;

  private View liveView;

  private View searchView;

  private View icon1View;

  private View icon2View;

  private View icon3View;

  private View icon4View;

  private View icon5View;

  /**
   * Every `findRequiredView` and `castView` call throws if the id is absent under `source` or the
   * view has another type. The layout must therefore contain all fifteen ids with matching types,
   * or construction fails partway through.
   */
  @UiThread
  public HomeFragmentV5_ViewBinding(final HomeFragmentV5 target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    View view;
    // The quoted description only feeds the exception message when the lookup or cast fails. It
    // does not affect the binding itself.
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    temperatureView = view;
    // In ButterKnife, `DebouncingOnClickListener` shares one enabled flag across all its instances
    // and re-enables it on the next main-loop pass. Two quick taps, even on different views here,
    // therefore produce a single `onViewClicked` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same fragment method with the clicked view. The fragment has
        // to tell the views apart, for example by their id.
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
    view = Utils.findRequiredView(source, R.id.iv_release_v1, "field 'ivReleaseV1' and method 'onViewClicked'");
    target.ivReleaseV1 = Utils.castView(view, R.id.iv_release_v1, "field 'ivReleaseV1'", ImageView.class);
    releaseV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLice' and method 'onViewClicked'");
    target.tvLice = Utils.castView(view, R.id.tv_live, "field 'tvLice'", TextView.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get only a click handler and no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon1, "method 'onViewClicked'");
    icon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon2, "method 'onViewClicked'");
    icon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon3, "method 'onViewClicked'");
    icon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon4, "method 'onViewClicked'");
    icon4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon5, "method 'onViewClicked'");
    icon5View = view;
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
    HomeFragmentV5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so a repeated call hits the null check above
    // and throws instead of dereferencing listener fields that were already nulled.
    this.target = null;

    target.statusBarView = null;
    target.tvTemperature = null;
    target.tvSearchTitle = null;
    target.llSearchTitle = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.ivReleaseV1 = null;
    target.tvLice = null;

    // Listeners are removed through the saved views rather than the fragment fields. Those fields
    // were just nulled, and five of the views never had a fragment field at all.
    temperatureView.setOnClickListener(null);
    temperatureView = null;
    searchTitleView.setOnClickListener(null);
    searchTitleView = null;
    releaseV1View.setOnClickListener(null);
    releaseV1View = null;
    liveView.setOnClickListener(null);
    liveView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    icon1View.setOnClickListener(null);
    icon1View = null;
    icon2View.setOnClickListener(null);
    icon2View = null;
    icon3View.setOnClickListener(null);
    icon3View = null;
    icon4View.setOnClickListener(null);
    icon4View = null;
    icon5View.setOnClickListener(null);
    icon5View = null;
  }
}
