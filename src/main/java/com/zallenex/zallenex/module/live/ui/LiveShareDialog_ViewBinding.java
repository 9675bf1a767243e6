/*
 * Connects LiveShareDialog to its layout by filling mRecyclerView and routing cancel clicks to
 * onViewClicked; unbind undoes both.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class LiveShareDialog_ViewBinding implements Unbinder {
  private LiveShareDialog target;

  private View viewTvCancel;

  @UiThread
  public LiveShareDialog_ViewBinding(final LiveShareDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the layout lacks tv_cancel. The quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShareDialog target = this.target;
    // A second unbind throws. The target is cleared before its fields so that a repeat call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
