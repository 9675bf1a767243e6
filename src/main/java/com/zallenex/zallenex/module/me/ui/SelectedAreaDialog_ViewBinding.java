/*
 * Binds the area dialog's recycler view and four level headers into the dialog's fields, and
 * routes clicks on those headers and on the close icon to the dialog's onViewClicked. Only the
 * two-argument constructor exists, so the caller supplies the dialog's root view. unbind nulls the
 * fields, removes all five listeners and throws if called twice.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class SelectedAreaDialog_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private SelectedAreaDialog target;

  /**
   * This and the four View fields below are kept only so unbind can clear their click listeners.
   */
  private View tvProvinceView;

  private View tvCityView;

  private View tvAreaView;

  private View tvCountyView;

  private View ivCloseView;

  @UiThread
  public SelectedAreaDialog_ViewBinding(final SelectedAreaDialog target, View source) {
    this.target = target;

    // Bound for its type only, with no listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each header is both a typed field and a click target. A missing id fails with this
    // description.
    View view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onViewClicked'");
    target.tvCounty = Utils.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
    tvCountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon is bound for clicks only; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    SelectedAreaDialog target = this.target;
    // Guards against a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvCounty = null;

    // Dropping the listeners releases each view's reference to the dialog.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCountyView.setOnClickListener(null);
    tvCountyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
