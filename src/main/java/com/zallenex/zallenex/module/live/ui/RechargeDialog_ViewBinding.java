/*
 * Connects RechargeDialog's two view fields and its three clickable views, then undoes all of it
 * on unbind. Each clickable view gets a debouncing listener that forwards to the dialog's single
 * onClick method, which dispatches on view id. The views are kept in fields so unbind can remove
 * their listeners. Unbinding twice throws because target is cleared first.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class RechargeDialog_ViewBinding implements Unbinder {
  private RechargeDialog target;

  private View changeDetailsView;

  private View closeView;

  private View agreementView;

  @UiThread
  public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
    this.target = target;

    View view;
    // Both lookups throw at bind time if the id is missing from the layout or has a different view
    // type.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_details, "method 'onClick'");
    changeDetailsView = view;
    // The debouncing listener ignores a quick second tap on any bound view until the first click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.mRecyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // dialog after unbind.
    changeDetailsView.setOnClickListener(null);
    changeDetailsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
