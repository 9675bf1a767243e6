/*
 * Wires a RealNameAuthenticationDialog to its inflated view. The constructor looks up the required
 * name text view and attaches debounced click listeners to the cancel and go-to-certification
 * views. Both listeners call the dialog's single onViewClicked handler, which receives the clicked
 * view and so can tell the two apart. unbind may run only once: it clears the dialog's field,
 * detaches both listeners and drops the held views.
 */
package com.zallenex.zallenex.module.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class RealNameAuthenticationDialog_ViewBinding implements Unbinder {
  private RealNameAuthenticationDialog target;

  /**
   * The two clickable views are held only so that unbind can remove their listeners later.
   */
  private View cancelView;

  private View goToCertificationView;

  @UiThread
  public RealNameAuthenticationDialog_ViewBinding(RealNameAuthenticationDialog target,
      View source) {
    this.target = target;

    View view;
    target.tv_complete_real_name = Utils.findRequiredViewAsType(source, R.id.tv_complete_real_name, "field 'tv_complete_real_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_certification, "method 'onViewClicked'");
    goToCertificationView = view;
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
    RealNameAuthenticationDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_complete_real_name = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    goToCertificationView.setOnClickListener(null);
    goToCertificationView = null;
  }
}
