/*
 * Binds UserHomeActivity's status bar placeholder by id and wires a debounced click on the back
 * icon to onViewClicked. unbind clears both and throws if it has already run.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity activity;

  private View backView;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity activity, View source) {
    this.activity = activity;

    // Looked up as a plain View, so no type cast is checked for this field.
    activity.statusBarView = Utils.findRequiredView(source, R.id.status_bar_views, "field 'statusBarView'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_lefts, "method 'onViewClicked'");
    // The back icon is held only here, so unbind can remove its listener. The debouncing listener
    // ignores a click that comes right after another one.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.statusBarView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
