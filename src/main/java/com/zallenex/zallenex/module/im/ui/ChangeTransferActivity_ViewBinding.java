/*
 * Binds the transfer screen's views and clicks for ChangeTransferActivity. The constructor looks
 * up each view by id in the source view, casts it and stores it in the activity's public field. It
 * also routes clicks on the instructions and transfer buttons through DebouncingOnClickListener to
 * onViewClicked. unbind reverses this, clearing the fields and both listeners.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

public class ChangeTransferActivity_ViewBinding implements Unbinder {
  private ChangeTransferActivity target;

  private View addTransferInstructionsView;

  private View transferView;

  @UiThread
  public ChangeTransferActivity_ViewBinding(ChangeTransferActivity target) {
    // With only an activity given, lookups start from its window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTransferActivity_ViewBinding(final ChangeTransferActivity target, View source) {
    this.target = target;

    View view;
    target.ivCtImg = Utils.findRequiredViewAsType(source, R.id.iv_ct_img, "field 'ivCtImg'", SelectableRoundedImageView.class);
    target.tvCtText = Utils.findRequiredViewAsType(source, R.id.tv_ct_text, "field 'tvCtText'", TextView.class);
    target.etInputTransferAmount = Utils.findRequiredViewAsType(source, R.id.et_input_transfer_amount, "field 'etInputTransferAmount'", EditText.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max_max, "field 'tvMax'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    // The instructions view is both a field and a click target, so it is looked up once, cast for
    // the field and kept for unbind; the transfer button is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.add_transfer_instructions, "field 'addTransferInstructions' and method 'onViewClicked'");
    target.addTransferInstructions = Utils.castView(view, R.id.add_transfer_instructions, "field 'addTransferInstructions'", TextView.class);
    addTransferInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_typs, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onViewClicked'");
    transferView = view;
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
    ChangeTransferActivity target = this.target;
    // A second unbind throws, because the first call clears target; the fields are nulled before
    // the kept views drop their listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCtImg = null;
    target.tvCtText = null;
    target.etInputTransferAmount = null;
    target.tvMax = null;
    target.tvInstructions = null;
    target.addTransferInstructions = null;
    target.ivType = null;

    addTransferInstructionsView.setOnClickListener(null);
    addTransferInstructionsView = null;
    transferView.setOnClickListener(null);
    transferView = null;
  }
}
