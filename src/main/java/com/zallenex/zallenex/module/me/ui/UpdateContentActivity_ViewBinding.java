/*
 * Assigns UpdateContentActivity's title text, recycler view and content text from the layout by
 * id, and clears them again in unbind. No click handlers are bound, so unbind only nulls fields.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class UpdateContentActivity_ViewBinding implements Unbinder {
  private UpdateContentActivity activity;

  @UiThread
  public UpdateContentActivity_ViewBinding(UpdateContentActivity target) {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateContentActivity_ViewBinding(UpdateContentActivity target, View source) {
    this.activity = target;

    target.tvUpCTitle = Utils.findRequiredViewAsType(source, R.id.tv_up_c_title, "field 'tvUpCTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvUpContent = Utils.findRequiredViewAsType(source, R.id.tv_up_content, "field 'tvUpContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateContentActivity target = activity;
    // Guards against a second unbind, because activity is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvUpCTitle = null;
    target.mRecyclerView = null;
    target.tvUpContent = null;
  }
}
