/*
 * Wires OthersHomePageFragment's view fields and click handler to its inflated layout for
 * ButterKnife. The constructor looks up each view by id, casts it to the field's type and assigns
 * it, and gives each of the six clickable ids a debouncing listener that forwards to
 * onViewClicked. Clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind clears the fragment's fields and every listener, and it can run only once.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

import me.winds.widget.autolayout.BaseLinearLayout;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OthersHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  private OthersHomePageFragment target;

  /**
   * These references exist only so unbind can remove the listeners it attached.
   */
  private View basellFocusOnView;
  private View tvUserHomeFocusedView;
  private View tvUserHomeEditorView;
  private View llFansView;
  private View llFocusOnView;
  private View rlLookLiveView;

  @UiThread
  public OthersHomePageFragment_ViewBinding(final OthersHomePageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the given field description if the id is
    // missing or the view has another type.
    target.ivUserHomeHead = Utils.findRequiredViewAsType(source, R.id.iv_user_home_head, "field 'ivUserHomeHead'", SelectableRoundedImageView.class);
    // For a view that is both a field and a click target, one lookup serves both: it is cast for
    // the field, stored, then given a listener.
    view = Utils.findRequiredView(source, R.id.basell_focus_on, "field 'basellFocusOn' and method 'onViewClicked'");
    target.basellFocusOn = Utils.castView(view, R.id.basell_focus_on, "field 'basellFocusOn'", BaseLinearLayout.class);
    basellFocusOnView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, so a double tap does not send two follow requests or start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_focused, "field 'tvUserHomeFocused' and method 'onViewClicked'");
    target.tvUserHomeFocused = Utils.castView(view, R.id.tv_user_home_focused, "field 'tvUserHomeFocused'", TextView.class);
    tvUserHomeFocusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_editor, "field 'tvUserHomeEditor' and method 'onViewClicked'");
    target.tvUserHomeEditor = Utils.castView(view, R.id.tv_user_home_editor, "field 'tvUserHomeEditor'", TextView.class);
    tvUserHomeEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserHomeHaveBeenAdded = Utils.findRequiredViewAsType(source, R.id.tv_user_home_have_been_added, "field 'tvUserHomeHaveBeenAdded'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    target.tvWonPraise = Utils.findRequiredViewAsType(source, R.id.tv_won_praise, "field 'tvWonPraise'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFocusOn = Utils.findRequiredViewAsType(source, R.id.tv_focus_on, "field 'tvFocusOn'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    target.llLives = Utils.findRequiredViewAsType(source, R.id.ll_live_s, "field 'llLives'", LinearLayout.class);
    // ll_fans, ll_focus_on and rl_look_live have no fragment field, so they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus_on, "method 'onViewClicked'");
    llFocusOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_live, "method 'onViewClicked'");
    rlLookLiveView = view;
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
    OthersHomePageFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later unbind sees null and throws.
    this.target = null;

    target.ivUserHomeHead = null;
    target.basellFocusOn = null;
    target.tvUserHomeFocused = null;
    target.tvUserHomeEditor = null;
    target.tvUserHomeHaveBeenAdded = null;
    target.tvUserName = null;
    target.tvWorks = null;
    target.tvWonPraise = null;
    target.tvFans = null;
    target.tvFocusOn = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.llLives = null;

    // Removing each listener drops its reference to the fragment, so the views no longer call
    // onViewClicked after unbind.
    basellFocusOnView.setOnClickListener(null);
    basellFocusOnView = null;
    tvUserHomeFocusedView.setOnClickListener(null);
    tvUserHomeFocusedView = null;
    tvUserHomeEditorView.setOnClickListener(null);
    tvUserHomeEditorView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llFocusOnView.setOnClickListener(null);
    llFocusOnView = null;
    rlLookLiveView.setOnClickListener(null);
    rlLookLiveView = null;
  }
}
