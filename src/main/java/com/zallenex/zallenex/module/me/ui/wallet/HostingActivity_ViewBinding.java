/*
 * Binds the four views HostingActivity declares with BindView and routes taps on the transfer-in,
 * transfer-out, type and time views to its onViewClicked. The constructor assigns the target's
 * fields and listeners, and unbind reverses both and may run only once.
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

public class HostingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses it as the already-unbound marker.
   */
  private HostingActivity target;

  private View viewTvInto;

  private View viewTvRollOut;

  private View viewLlScreeningType;

  private View viewLlScreeningTime;

  @UiThread
  public HostingActivity_ViewBinding(HostingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostingActivity_ViewBinding(final HostingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method from its description string when
    // the id is missing or has another view type.
    target.tvHostingAmount = Utils.findRequiredViewAsType(source, R.id.tv_hosting_amount, "field 'tvHostingAmount'", TextView.class);
    target.tvScreeningType = Utils.findRequiredViewAsType(source, R.id.tv_screening_type, "field 'tvScreeningType'", TextView.class);
    target.tvScreeningTime = Utils.findRequiredViewAsType(source, R.id.tv_screening_time, "field 'tvScreeningTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_into, "method 'onViewClicked'");
    viewTvInto = view;
    // The debouncing listener drops taps that arrive before the previous tap's re-enable has run
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_out, "method 'onViewClicked'");
    viewTvRollOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screening_type, "method 'onViewClicked'");
    viewLlScreeningType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screening_time, "method 'onViewClicked'");
    viewLlScreeningTime = view;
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
    HostingActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHostingAmount = null;
    target.tvScreeningType = null;
    target.tvScreeningTime = null;
    target.mRecyclerView = null;

    // Clearing the listeners removes the references these views held to the activity.
    viewTvInto.setOnClickListener(null);
    viewTvInto = null;
    viewTvRollOut.setOnClickListener(null);
    viewTvRollOut = null;
    viewLlScreeningType.setOnClickListener(null);
    viewLlScreeningType = null;
    viewLlScreeningTime.setOnClickListener(null);
    viewLlScreeningTime = null;
  }
}
