/*
 * Connects SearchActivity's bound fields and its click handler to views in the inflated layout.
 * The constructor finds each required id under the source view, casts it and assigns the
 * activity's public field. Six of those views also get a debounced listener that forwards to
 * onViewClicked, and those views are kept here. unbind undoes this: it nulls each assigned field,
 * detaches the six listeners, and a second call fails because the target is already cleared.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private SearchActivity target;

  /**
   * Kept so unbind can remove this view's listener; the other five click views below are kept for
   * the same reason.
   */
  private View etInputSearchClickView;

  private View ivDelInputSearchClickView;

  private View tvHistoryClickView;

  private View ivOpenHistoryClickView;

  private View ivDeleteHistoryClickView;

  private View tvCancelClickView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window through the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing; the
    // quoted text is used only in that message.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicatorTitle, "field 'mIndicator'", MagicIndicator.class);
    // This view is both a field and a click source, so it is found once untyped and then cast.
    view = Utils.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
    target.etInputSearch = Utils.castView(view, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    etInputSearchClickView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The delayed performClick from initView also arrives here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_input_search, "field 'ivDelInputSearch' and method 'onViewClicked'");
    target.ivDelInputSearch = Utils.castView(view, R.id.iv_del_input_search, "field 'ivDelInputSearch'", ImageView.class);
    ivDelInputSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoeHistory = Utils.findRequiredViewAsType(source, R.id.tv_noe_history, "field 'tvNoeHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_history, "field 'ivOpenHistory' and method 'onViewClicked'");
    target.ivOpenHistory = Utils.castView(view, R.id.iv_open_history, "field 'ivOpenHistory'", ImageView.class);
    ivOpenHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onViewClicked'");
    target.ivDeleteHistory = Utils.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
    ivDeleteHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.llIsAreHistory = Utils.findRequiredViewAsType(source, R.id.ll_is_are_history, "field 'llIsAreHistory'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llHistorical = Utils.findRequiredViewAsType(source, R.id.ll_historical, "field 'llHistorical'", LinearLayout.class);
    target.llSearchResults = Utils.findRequiredViewAsType(source, R.id.ll_search_results, "field 'llSearchResults'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'rlSearchTitle'", RelativeLayout.class);
    target.rlSearchV1 = Utils.findRequiredViewAsType(source, R.id.rl_search_v1, "field 'rlSearchV1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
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
    SearchActivity target = this.target;
    // A second unbind fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released.
    this.target = null;

    // The activity's view fields are reset so the views can be collected; any later use reads
    // null.
    target.statusBarView = null;
    target.mIndicator = null;
    target.etInputSearch = null;
    target.ivDelInputSearch = null;
    target.tvNoeHistory = null;
    target.tvHistory = null;
    target.ivOpenHistory = null;
    target.ivDeleteHistory = null;
    target.llIsAreHistory = null;
    target.mRecyclerView = null;
    target.llHistorical = null;
    target.llSearchResults = null;
    target.mViewPager = null;
    target.rlSearchTitle = null;
    target.rlSearchV1 = null;
    target.tvCancel = null;

    // Removing each listener drops the anonymous class that holds a reference to target.
    etInputSearchClickView.setOnClickListener(null);
    etInputSearchClickView = null;
    ivDelInputSearchClickView.setOnClickListener(null);
    ivDelInputSearchClickView = null;
    tvHistoryClickView.setOnClickListener(null);
    tvHistoryClickView = null;
    ivOpenHistoryClickView.setOnClickListener(null);
    ivOpenHistoryClickView = null;
    ivDeleteHistoryClickView.setOnClickListener(null);
    ivDeleteHistoryClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
