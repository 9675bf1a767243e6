/*
 * Connects PlatformMessageActivity to its layout. The constructor looks up four required views by
 * id and stores them in the activity's public fields. It gives the title icon and the "into
 * platform" text debounced click listeners that both call onViewClicked. unbind undoes this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.zallenex.zallenex.module.news.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class PlatformMessageActivity_ViewBinding implements Unbinder {
  private PlatformMessageActivity target;

  private View ivTitleRightView;

  private View tvIntoPlatformView;

  @UiThread
  public PlatformMessageActivity_ViewBinding(PlatformMessageActivity target) {
    // With no explicit root the lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformMessageActivity_ViewBinding(final PlatformMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // Kept so unbind can detach this listener later.
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_into_platform, "field 'tvIntoPlatform' and method 'onViewClicked'");
    target.tvIntoPlatform = Utils.castView(view, R.id.tv_into_platform, "field 'tvIntoPlatform'", TextView.class);
    tvIntoPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformMessageActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleRight = null;
    target.mRecyclerView = null;
    target.tvIntoPlatform = null;
    target.mNestedRefreshLayout = null;

    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    tvIntoPlatformView.setOnClickListener(null);
    tvIntoPlatformView = null;
  }
}
