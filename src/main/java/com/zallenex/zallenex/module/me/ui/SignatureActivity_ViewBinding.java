/*
 * Connects a SignatureActivity to its layout by id: the signature input and the counter text go
 * into the activity's fields, and a debounced click on the save view calls onViewClicked. unbind
 * reverses all of this and works only once per binding.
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

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity activity;

  private View saveView;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Searches the window's decor view, so the three ids may sit anywhere in the activity's
    // window; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity activity, View source) {
    this.activity = activity;

    activity.etInputSignature = Utils.findRequiredViewAsType(source, R.id.et_input_signature, "field 'etInputSignature'", EditText.class);
    activity.tvSignatureNumber = Utils.findRequiredViewAsType(source, R.id.tv_signature_number, "field 'tvSignatureNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener, because the activity holds no field for this
    // view.
    saveView = view;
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
    SignatureActivity target = activity;
    // A second unbind throws here, because the first call sets activity to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.etInputSignature = null;
    target.tvSignatureNumber = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
