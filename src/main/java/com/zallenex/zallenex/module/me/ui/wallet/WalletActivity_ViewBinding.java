/*
 * Finds the wallet screen's views under a root view, assigns them to the activity's fields, and
 * wires seven tap targets to the activity's onViewClicked. Three of those targets, the open
 * button, the hosting row and the original row, are only clickable and have no field on the
 * activity. The one-argument constructor binds against the activity window's decor view. unbind
 * may be called only once; it sets every bound field to null and removes all seven listeners.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener, including the three the
   * activity has no field for.
   */
  private View llChangeView;

  private View tvTopUpView;

  private View tvWithdrawalView;

  private View llPassCardView;

  private View tvGoOpenView;

  private View llHostingView;

  private View llOriginalView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is the window's top view, so every id in activity_wallet can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws with the quoted description, so
    // activity_wallet must define every id bound here.
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    // Each tap goes through a debouncing listener that drops rapid repeats, then to the shared
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_up, "field 'tvTopUp' and method 'onViewClicked'");
    target.tvTopUp = Utils.castView(view, R.id.tv_top_up, "field 'tvTopUp'", TextView.class);
    tvTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
    target.llTopUp = Utils.findRequiredViewAsType(source, R.id.ll_top_up, "field 'llTopUp'", LinearLayout.class);
    target.llGoOpen = Utils.findRequiredViewAsType(source, R.id.ll_go_open, "field 'llGoOpen'", LinearLayout.class);
    target.tvPassCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_pass_card_money, "field 'tvPassCardMoney'", TextView.class);
    target.tvManagedBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_managed_balance_money, "field 'tvManagedBalanceMoney'", TextView.class);
    target.tvChainBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_chain_balance_money, "field 'tvChainBalanceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pass_card, "field 'llPassCard' and method 'onViewClicked'");
    target.llPassCard = Utils.castView(view, R.id.ll_pass_card, "field 'llPassCard'", LinearLayout.class);
    llPassCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_, "field 'tvAccountBalance'", TextView.class);
    target.tvManagedBalance = Utils.findRequiredViewAsType(source, R.id.tv_managed_balance, "field 'tvManagedBalance'", TextView.class);
    target.ivChainBalance = Utils.findRequiredViewAsType(source, R.id.iv_chain_balance, "field 'ivChainBalance'", TextView.class);
    // bannerContainer is bound as a plain ViewGroup; the activity hands it to the banner ad in
    // initView and shows it again when the ad closes.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    // These three targets are only clickable, so no cast is done and no activity field is set;
    // their views live only in this object.
    view = Utils.findRequiredView(source, R.id.tv_go_open, "method 'onViewClicked'");
    tvGoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hosting, "method 'onViewClicked'");
    llHostingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_original, "method 'onViewClicked'");
    llOriginalView = view;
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
    WalletActivity target = this.target;
    // A second call throws because the first cleared target; the local copy lets the fields still
    // be set to null after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not use them once unbound.
    target.llChange = null;
    target.tvTopUp = null;
    target.tvWithdrawal = null;
    target.tvWalletMoney = null;
    target.llTopUp = null;
    target.llGoOpen = null;
    target.tvPassCardMoney = null;
    target.tvManagedBalanceMoney = null;
    target.tvChainBalanceMoney = null;
    target.llPassCard = null;
    target.tvAccountBalance = null;
    target.tvManagedBalance = null;
    target.ivChainBalance = null;
    target.bannerContainer = null;

    // Removing the listeners through the held views stops taps from reaching the activity after
    // unbind.
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    tvTopUpView.setOnClickListener(null);
    tvTopUpView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    llPassCardView.setOnClickListener(null);
    llPassCardView = null;
    tvGoOpenView.setOnClickListener(null);
    tvGoOpenView = null;
    llHostingView.setOnClickListener(null);
    llHostingView = null;
    llOriginalView.setOnClickListener(null);
    llOriginalView = null;
  }
}
