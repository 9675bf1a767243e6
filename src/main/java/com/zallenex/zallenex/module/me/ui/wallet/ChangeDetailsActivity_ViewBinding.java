/*
 * Binds the change list screen's views into the activity and routes filter clicks to it. It
 * assigns the two filter labels and the list view, found by id inside a root view that defaults to
 * the window's decor view, to the activity's fields. Clicks on the type and time filter rows pass
 * through a debouncing listener to onViewClicked, which switches on the view id. unbind clears the
 * fields and both listeners; it may run once, and a second call throws IllegalStateException.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.util.MyRecyclerView;

public class ChangeDetailsActivity_ViewBinding implements Unbinder {
  private ChangeDetailsActivity activity;

  /**
   * The filter rows have no activity field, so these references are what lets unbind detach their
   * listeners.
   */
  private View screeningTypeView;

  private View screeningTimeView;

  @UiThread
  public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDetailsActivity_ViewBinding(final ChangeDetailsActivity activity, View source) {
    this.activity = activity;

    activity.tvScreeningType = Utils.findRequiredViewAsType(source, R.id.tv_screening_type, "field 'tvScreeningType'", TextView.class);
    activity.tvScreeningTime = Utils.findRequiredViewAsType(source, R.id.tv_screening_time, "field 'tvScreeningTime'", TextView.class);
    // The view under this id must be a MyRecyclerView, or the typed lookup fails.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ll_screening_type, "method 'onViewClicked'");
    screeningTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screening_time, "method 'onViewClicked'");
    screeningTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDetailsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared so a repeated unbind hits the check above.
    this.activity = null;

    activity.tvScreeningType = null;
    activity.tvScreeningTime = null;
    activity.mRecyclerView = null;

    // Removing the listeners drops the anonymous listeners that still reference the activity.
    screeningTypeView.setOnClickListener(null);
    screeningTypeView = null;
    screeningTimeView.setOnClickListener(null);
    screeningTimeView = null;
  }
}
