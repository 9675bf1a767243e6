/*
 * Fills the feedback activity's input, counter and save fields from its view tree, wires the save
 * button's click to the activity, and undoes both on unbind. The save view is also kept in its own
 * field so that unbind can still detach the listener after the activity's fields are cleared.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

/**
 * Binds the feedback input, its counter and the save button, whose click calls onViewClicked().
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewTvSave;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etInputFeedBack = Utils.findRequiredViewAsType(source, R.id.et_input_feed_back, "field 'etInputFeedBack'", EditText.class);
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
    // findRequiredView throws if the layout has no tv_save, so a missing view fails at bind time
    // instead of showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs onViewClicked once.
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFeedBack = null;
    target.tvInputNumber = null;
    target.tvSave = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
