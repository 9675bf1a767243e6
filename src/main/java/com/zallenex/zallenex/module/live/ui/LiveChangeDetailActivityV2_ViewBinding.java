/*
 * Binds mRecyclerView on a LiveChangeDetailActivityV2 and clears the binding again on unbind.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.util.MyRecyclerView;

public class LiveChangeDetailActivityV2_ViewBinding implements Unbinder {
  private LiveChangeDetailActivityV2 activity;

  @UiThread
  public LiveChangeDetailActivityV2_ViewBinding(LiveChangeDetailActivityV2 target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveChangeDetailActivityV2_ViewBinding(LiveChangeDetailActivityV2 target, View source) {
    this.activity = target;

    // Throws if the layout lacks a view with this id, or if that view is not a MyRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChangeDetailActivityV2 target = this.activity;
    // A second unbind throws, because the first one cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mRecyclerView = null;
  }
}
