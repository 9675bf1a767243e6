/*
 * Wires SelLiveOrVideoDialog's layout into its three view fields and sends clicks on the video,
 * live and cancel views to onViewClicked. The constructor looks up each required view by id, and
 * Butter Knife's Utils throws if a view is missing or of the wrong type. unbind clears the fields
 * and listeners and works only once.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class SelLiveOrVideoDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind then throws.
   */
  private SelLiveOrVideoDialog target;

  /**
   * Kept here so unbind can detach listeners; the cancel view has no field on the target.
   */
  private View releaseVideoView;

  private View releaseLiveView;

  private View cancelView;

  @UiThread
  public SelLiveOrVideoDialog_ViewBinding(final SelLiveOrVideoDialog target, View source) {
    this.target = target;

    View view;
    target.llSelLiveOrVideo = Utils.findRequiredViewAsType(source, R.id.ll_sel_live_or_video, "field 'llSelLiveOrVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_release_video, "field 'tvReleaseVideo' and method 'onViewClicked'");
    target.tvReleaseVideo = Utils.castView(view, R.id.tv_release_video, "field 'tvReleaseVideo'", TextView.class);
    releaseVideoView = view;
    // The debouncing listener drops a click that arrives before the debounce resets, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_live, "field 'tv_release_live' and method 'onViewClicked'");
    target.tv_release_live = Utils.castView(view, R.id.tv_release_live, "field 'tv_release_live'", TextView.class);
    releaseLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel binds only the click method, with no field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    SelLiveOrVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup so any later call fails the null check.
    this.target = null;

    target.llSelLiveOrVideo = null;
    target.tvReleaseVideo = null;
    target.tv_release_live = null;

    // Listeners are removed because they hold the target through their closures.
    releaseVideoView.setOnClickListener(null);
    releaseVideoView = null;
    releaseLiveView.setOnClickListener(null);
    releaseLiveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
