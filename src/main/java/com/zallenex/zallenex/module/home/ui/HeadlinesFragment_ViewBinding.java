/*
 * ButterKnife binding for HeadlinesFragment. The constructor looks up four required views in
 * source, assigns them to the fragment's fields and sends clicks on rl_red and iv_screening to
 * onViewClicked through debouncing listeners. unbind nulls those fields and detaches both
 * listeners. It may be called only once, because a second call throws.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HeadlinesFragment_ViewBinding implements Unbinder {
  private HeadlinesFragment target;

  private View rlRedView;

  private View screeningView;

  @UiThread
  public HeadlinesFragment_ViewBinding(final HeadlinesFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    // rl_red is both a bound field and a click target, so one lookup serves both purposes.
    View view = Utils.findRequiredView(source, R.id.rl_red, "field 'rlRed' and method 'onViewClicked'");
    target.rlRed = Utils.castView(view, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
    rlRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedImg = Utils.findRequiredViewAsType(source, R.id.iv_red_img, "field 'ivRedImg'", ImageView.class);
    // iv_screening is only a click target, so just its view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_screening, "method 'onViewClicked'");
    screeningView = view;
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
    HeadlinesFragment target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.rlRed = null;
    target.ivRedImg = null;

    rlRedView.setOnClickListener(null);
    rlRedView = null;
    screeningView.setOnClickListener(null);
    screeningView = null;
  }
}
