/*
 * Binds SettingRemarkActivity's input box and counter text from the activity's decor view or a
 * given root. Taps on tv_save are forwarded to the no-argument onViewClicked(). unbind() clears
 * both fields and the save listener, and it may run only once.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class SettingRemarkActivity_ViewBinding implements Unbinder {
  private SettingRemarkActivity activity;

  /**
   * The save view has no activity field. This reference exists so that unbind() can detach its
   * listener.
   */
  private View saveView;

  @UiThread
  public SettingRemarkActivity_ViewBinding(SettingRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRemarkActivity_ViewBinding(final SettingRemarkActivity activity, View source) {
    this.activity = activity;

    activity.etInputSignature = Utils.findRequiredViewAsType(source, R.id.et_input_signature, "field 'etInputSignature'", EditText.class);
    activity.tvSignatureNumber = Utils.findRequiredViewAsType(source, R.id.tv_signature_number, "field 'tvSignatureNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    // Debouncing ignores a tap that arrives before the previous one has been handled, so a double
    // tap starts one save.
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
    SettingRemarkActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.etInputSignature = null;
    activity.tvSignatureNumber = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
