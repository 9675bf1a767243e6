/*
 * Connects a SmallVideoFragment to its layout. The constructor looks up the indicator and view
 * pager into the fragment's fields and routes clicks on the screening icon to onViewClicked.
 * unbind clears those references and may run only once per binding.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SmallVideoFragment_ViewBinding implements Unbinder {
  private SmallVideoFragment target;

  /**
   * Kept only so unbind can remove the click listener installed in the constructor.
   */
  private View screeningView;

  @UiThread
  public SmallVideoFragment_ViewBinding(final SmallVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the error message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_screening, "method 'onViewClicked'");
    screeningView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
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
    SmallVideoFragment target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;

    screeningView.setOnClickListener(null);
    screeningView = null;
  }
}
