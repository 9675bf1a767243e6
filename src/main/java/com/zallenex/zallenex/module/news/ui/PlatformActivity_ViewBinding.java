/*
 * Connects PlatformActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up each id in the source view, casts it to the
 * field's type and stores it in the activity. The three clickable views get listeners forwarding
 * to onViewClicked, and are also kept here so unbind can detach them.
 */
package com.zallenex.zallenex.module.news.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class PlatformActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PlatformActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View llAddFocusedView;

  private View tvFocusedView;

  private View tvEnterView;

  @UiThread
  public PlatformActivity_ViewBinding(PlatformActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformActivity_ViewBinding(final PlatformActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_add_focused, "field 'llAddFocused' and method 'onViewClicked'");
    target.llAddFocused = Utils.castView(view, R.id.ll_add_focused, "field 'llAddFocused'", LinearLayout.class);
    llAddFocusedView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap sends one follow
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_focused, "field 'tvFocused' and method 'onViewClicked'");
    target.tvFocused = Utils.castView(view, R.id.tv_focused, "field 'tvFocused'", TextView.class);
    tvFocusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.iv_pb = Utils.findRequiredViewAsType(source, R.id.iv_pb, "field 'iv_pb'", ImageView.class);
    target.llPBottom = Utils.findRequiredViewAsType(source, R.id.ll_p_bottom, "field 'llPBottom'", LinearLayout.class);
    // tv_enter has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    tvEnterView = view;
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
    PlatformActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddFocused = null;
    target.mRecyclerView = null;
    target.tvFocused = null;
    target.mNestedRefreshLayout = null;
    target.iv_pb = null;
    target.llPBottom = null;

    // Listeners are removed so the views no longer reference the activity.
    llAddFocusedView.setOnClickListener(null);
    llAddFocusedView = null;
    tvFocusedView.setOnClickListener(null);
    tvFocusedView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;

  }
}
