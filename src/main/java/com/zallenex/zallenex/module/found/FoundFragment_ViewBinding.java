/*
 * Binds the status bar placeholder, the tab indicator and the view pager of a FoundFragment by id
 * when constructed, failing at once if any of them is missing or of the wrong type. unbind nulls
 * the three fields again and may run only once. The fragment's init and initTitleIndicator
 * dereference mViewPager and mIndicator and expect these fields to be set.
 */
package com.zallenex.zallenex.module.found;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.autolayout.BaseView;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", BaseView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.s_view_pager, "field 'mViewPager'", SolveViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
