/*
 * Binds the WheelPicker field and sends clicks on the cancel and confirm views to onViewClicked
 * through debouncing listeners. unbind removes both listeners and clears every stored reference.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.zallenex.zallenex.R;

public class WheelViewDialog_ViewBinding implements Unbinder {
  private WheelViewDialog target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View cancelView;

  private View determineView;

  @UiThread
  public WheelViewDialog_ViewBinding(final WheelViewDialog target, View source) {
    this.target = target;

    View view;
    target.WheelPicker = Utils.findRequiredViewAsType(source, R.id.wheelPicker, "field 'WheelPicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_w_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_w_determine, "method 'onViewClicked'");
    determineView = view;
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
    WheelViewDialog target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.WheelPicker = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
