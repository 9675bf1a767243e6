/*
 * Binds a PayTypeActivityV2's amount text, list and save button to views found by id, and sends
 * taps on the save button to the activity. The constructor fills the target's fields from the
 * given root and registers one debounced listener. unbind nulls those fields, removes the listener
 * and may be called only once.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class PayTypeActivityV2_ViewBinding implements Unbinder {
  private PayTypeActivityV2 activity;

  /**
   * Kept only so unbind can detach the save button's listener.
   */
  private View tvSaveView;

  @UiThread
  public PayTypeActivityV2_ViewBinding(PayTypeActivityV2 target) {
    // Defaults the search root to the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivityV2_ViewBinding(final PayTypeActivityV2 target, View source) {
    this.activity = target;

    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A missing tv_save id makes the lookup throw, and the message names both the field and the
    // handler.
    View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeActivityV2 target = activity;
    // A null activity means unbind already ran, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvPayMoney = null;
    target.mRecyclerView = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
