/*
 * Binds mRecyclerView and the tv_top_up click on a LiveChangeDetailActivity, and unbind undoes
 * both.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.util.MyRecyclerView;

public class LiveChangeDetailActivity_ViewBinding implements Unbinder {
  private LiveChangeDetailActivity activity;

  private View topUpView;

  @UiThread
  public LiveChangeDetailActivity_ViewBinding(LiveChangeDetailActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveChangeDetailActivity_ViewBinding(final LiveChangeDetailActivity target, View source) {
    this.activity = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
    View view;
    // A missing tv_top_up throws during binding; the view is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_top_up, "method 'onClick'");
    topUpView = view;
    // Filters rapid repeated clicks and forwards the rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChangeDetailActivity target = this.activity;
    // Calling unbind twice throws, since activity is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mRecyclerView = null;

    // Removes the click listener so the view no longer holds a reference to the activity.
    topUpView.setOnClickListener(null);
    topUpView = null;
  }
}
