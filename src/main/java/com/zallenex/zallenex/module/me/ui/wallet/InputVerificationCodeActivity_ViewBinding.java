/*
 * Connects InputVerificationCodeActivity to its layout in the ButterKnife style. The constructor
 * looks up each view under the source root, assigns the activity's fields, and sends clicks on the
 * three clickable views to onViewClicked. It keeps the clicked views so that unbind can detach
 * their listeners and null the activity's fields, which may be done only once.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class InputVerificationCodeActivity_ViewBinding implements Unbinder {
  private InputVerificationCodeActivity target;

  private View viewAreaCode;

  private View viewGetCode;

  private View viewSubmit;

  @UiThread
  public InputVerificationCodeActivity_ViewBinding(InputVerificationCodeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputVerificationCodeActivity_ViewBinding(final InputVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // tv_get_code is both a field and a click target, so it is found once, cast for the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which stops rapid taps from sending duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_code, "method 'onViewClicked'");
    viewAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    InputVerificationCodeActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvPhoneTitle = null;
    target.etInputPhone = null;
    target.etInputCode = null;
    target.tvGetCode = null;

    // Removing the listeners releases the anonymous classes that keep a reference to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewAreaCode.setOnClickListener(null);
    viewAreaCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
