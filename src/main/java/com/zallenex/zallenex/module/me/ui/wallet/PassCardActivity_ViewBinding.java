/*
 * Binds a PassCardActivity's fields to views in its layout by id, and sends clicks on two of those
 * views to the activity's onViewClicked(View). The constructor finds each required view in the
 * given root, casts it to the field's type and stores it on the target. Views that get click
 * listeners are also kept in private fields, so unbind can detach the listeners later. unbind may
 * be called only once after construction, and it leaves every bound field on the activity null.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class PassCardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is also how unbind detects a second
   * call.
   */
  private PassCardActivity activity;

  /**
   * Kept only so unbind can remove the click listener from the tv_yun_coin view.
   */
  private View tvYunCoinView;

  private View ivCopyView;

  @UiThread
  public PassCardActivity_ViewBinding(PassCardActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassCardActivity_ViewBinding(final PassCardActivity target, View source) {
    this.activity = target;

    target.tvAccountBalanceStr = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_str, "field 'tvAccountBalanceStr'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvDataUpdate = Utils.findRequiredViewAsType(source, R.id.tv_data_update, "field 'tvDataUpdate'", TextView.class);
    // Looked up as a plain View first because the same view feeds both a field and a click
    // listener. The description string is what the error names if the id is missing from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.tv_yun_coin, "field 'tvYunCoin' and method 'onViewClicked'");
    target.tvYunCoin = Utils.castView(view, R.id.tv_yun_coin, "field 'tvYunCoin'", TextView.class);
    tvYunCoinView = view;
    // The debouncing listener suppresses rapid repeat clicks before doClick forwards the clicked
    // view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDestructionAmount = Utils.findRequiredViewAsType(source, R.id.tv_destruction_amount, "field 'tvDestructionAmount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivBgYuan = Utils.findRequiredViewAsType(source, R.id.iv_bg_yuan, "field 'ivBgYuan'", ImageView.class);
    target.tvYunCoinText = Utils.findRequiredViewAsType(source, R.id.tv_yun_coin_text, "field 'tvYunCoinText'", TextView.class);
    target.tvDestructionAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_destruction_amount_title, "field 'tvDestructionAmountTitle'", TextView.class);
    target.BaiPi = Utils.findRequiredViewAsType(source, R.id.ll_baipi, "field 'BaiPi'", RelativeLayout.class);
    target.llShuju = Utils.findRequiredViewAsType(source, R.id.ll_shuju, "field 'llShuju'", LinearLayout.class);
    // iv_copy has a click handler but no field on the activity, so the view is stored only in
    // ivCopyView.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    ivCopyView = view;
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
    PassCardActivity target = activity;
    // A second unbind throws rather than running again, because activity is cleared on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvAccountBalanceStr = null;
    target.tvAccountBalance = null;
    target.tvDataUpdate = null;
    target.tvYunCoin = null;
    target.tvDestructionAmount = null;
    target.mRecyclerView = null;
    target.ivBgYuan = null;
    target.tvYunCoinText = null;
    target.tvDestructionAmountTitle = null;
    target.BaiPi = null;
    target.llShuju = null;

    // Listeners are removed so these views no longer reference the activity through the anonymous
    // listener classes.
    tvYunCoinView.setOnClickListener(null);
    tvYunCoinView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
  }
}
