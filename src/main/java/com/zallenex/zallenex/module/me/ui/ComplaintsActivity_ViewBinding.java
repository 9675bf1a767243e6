/*
 * Looks up the back icon and the list in the activity's view tree, stores them on the activity's
 * fields, and clears those fields on unbind. Binding must happen after the content view is set,
 * because the one-argument constructor searches the window's decor view and a required view that
 * is missing throws.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

/**
 * Binds the complaints screen's back button and list.
 */
public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity target;

  @UiThread
  public ComplaintsActivity_ViewBinding(ComplaintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsActivity_ViewBinding(ComplaintsActivity target, View source) {
    this.target = target;

    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.mRecyclerView = null;
  }
}
