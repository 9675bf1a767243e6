/*
 * Binds the billing details screen's views into the activity. It looks up the image, name, amount
 * and list views by id inside a root view, which defaults to the window's decor view, and assigns
 * them to the activity's fields. No click listeners are set. unbind clears the four fields once,
 * and a second call throws IllegalStateException.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  private BillingDetailsActivity activity;

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target, View source) {
    this.activity = target;

    target.ivBd = Utils.findRequiredViewAsType(source, R.id.iv_bd, "field 'ivBd'", SelectableRoundedImageView.class);
    target.tvBdName = Utils.findRequiredViewAsType(source, R.id.tv_bd_name, "field 'tvBdName'", TextView.class);
    target.tvBdMoney = Utils.findRequiredViewAsType(source, R.id.tv_bd_money, "field 'tvBdMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingDetailsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated unbind fails fast instead of nulling fields twice.
    this.activity = null;

    activity.ivBd = null;
    activity.tvBdName = null;
    activity.tvBdMoney = null;
    activity.mRecyclerView = null;
  }
}
