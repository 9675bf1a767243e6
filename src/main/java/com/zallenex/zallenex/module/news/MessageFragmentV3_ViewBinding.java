/*
 * Looks up the message tab's views inside the fragment's root view and stores five of them on the
 * fragment. Clicks on the temperature text and the scan icon go to the fragment's
 * onViewClicked(View). Only the two-argument constructor exists, so the caller must pass the
 * inflated root. unbind() may run once; it clears the fields and the listeners.
 */
package com.zallenex.zallenex.module.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * Binds the message tab's list, refresh layout and header, and sends its clicks to
 * onViewClicked(View).
 */
public class MessageFragmentV3_ViewBinding implements Unbinder {
  private MessageFragmentV3 target;

  /**
   * Kept only so unbind() can detach this view's listener; viewIvScanCode serves the same purpose.
   */
  private View viewTvTemperature;

  private View viewIvScanCode;

  @UiThread
  public MessageFragmentV3_ViewBinding(final MessageFragmentV3 target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    viewTvTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statusBarView is bound as a plain View, so no cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    // The field is named ivSanCode while the id is iv_scan_code; a rename must keep this binding
    // and the fragment field in step.
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivSanCode' and method 'onViewClicked'");
    target.ivSanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivSanCode'", ImageView.class);
    viewIvScanCode = view;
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
    MessageFragmentV3 target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTemperature = null;
    target.statusBarView = null;
    target.mNestedRefreshLayout = null;
    target.ivSanCode = null;

    // Removing the listeners drops their references to the fragment.
    viewTvTemperature.setOnClickListener(null);
    viewTvTemperature = null;
    viewIvScanCode.setOnClickListener(null);
    viewIvScanCode = null;
  }
}
