/*
 * Connects the ranking fragment's layout views to its fields and its two click targets, and
 * releases them again. The constructor looks up each required view in the fragment's root and sets
 * debounced listeners on the login and gift buttons, both calling onClick. unbind clears the
 * target first, then nulls all ten fields and removes both listeners. Each findRequired call
 * throws if its id is missing from the layout or has the wrong type, so the layout must contain
 * every bound view.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class ContributionFragment_ViewBinding implements Unbinder {
  private ContributionFragment target;

  /**
   * Kept so unbind can remove the listener on the login button.
   */
  private View loginView;

  /**
   * Kept so unbind can remove the listener on the gift button.
   */
  private View giftView;

  @UiThread
  public ContributionFragment_ViewBinding(final ContributionFragment target, View source) {
    this.target = target;

    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // This view is both a field and a click source, so it is found once, cast for the field and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", BaseTextView.class);
    loginView = view;
    // The debouncing listener drops repeated quick taps, so one tap opens the login screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.ivContribution = Utils.findRequiredViewAsType(source, R.id.iv_contribution, "field 'ivContribution'", SelectableRoundedImageView.class);
    target.tvCName = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tvCName'", TextView.class);
    target.tvCNum = Utils.findRequiredViewAsType(source, R.id.tv_c_num, "field 'tvCNum'", TextView.class);
    // Same pattern as the login button: one lookup serves the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_gift_giving, "field 'tvGiftGiving' and method 'onClick'");
    target.tvGiftGiving = Utils.castView(view, R.id.tv_gift_giving, "field 'tvGiftGiving'", BaseTextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMyRanking = Utils.findRequiredViewAsType(source, R.id.ll_my_ranking, "field 'llMyRanking'", LinearLayout.class);
    target.llLoginOut = Utils.findRequiredViewAsType(source, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionFragment target = this.target;
    // A second unbind ends here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is torn down.
    target.mNestedRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvLogin = null;
    target.tvRanking = null;
    target.ivContribution = null;
    target.tvCName = null;
    target.tvCNum = null;
    target.tvGiftGiving = null;
    target.llMyRanking = null;
    target.llLoginOut = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    loginView.setOnClickListener(null);
    loginView = null;
    giftView.setOnClickListener(null);
    giftView = null;
  }
}
