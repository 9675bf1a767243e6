/*
 * Connects the activity's annotated fields and click handlers to its layout. The constructor finds
 * and casts each view under the source view and assigns it to the activity. It then attaches
 * debounced click listeners that call onViewClicked. unbind reverses this by clearing the fields
 * and listeners, and it may run once only.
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

import me.winds.widget.autolayout.BaseTextView;

public class SingleChatRedEnvelopeActivity_ViewBinding implements Unbinder {
  private SingleChatRedEnvelopeActivity target;

  /**
   * Clickable views are kept so unbind can detach the listeners set on them.
   */
  private View viewEtInputAmount;

  private View viewEtInputDes;

  private View viewTvInputRedBaoc;

  @UiThread
  public SingleChatRedEnvelopeActivity_ViewBinding(SingleChatRedEnvelopeActivity target) {
    // Binds against the decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatRedEnvelopeActivity_ViewBinding(final SingleChatRedEnvelopeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that message.
    view = Utils.findRequiredView(source, R.id.et_input_amount, "field 'etInputAmount' and method 'onViewClicked'");
    target.etInputAmount = Utils.castView(view, R.id.et_input_amount, "field 'etInputAmount'", EditText.class);
    viewEtInputAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_des, "field 'etInputDes' and method 'onViewClicked'");
    target.etInputDes = Utils.castView(view, R.id.et_input_des, "field 'etInputDes'", EditText.class);
    viewEtInputDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max_max, "field 'tvMax'", TextView.class);
    target.tvAmountDe = Utils.findRequiredViewAsType(source, R.id.tv_amount_de, "field 'tvAmountDe'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_input_red_baoc, "field 'tvInputRedBaoc', method 'onViewClicked', and method 'onViewClicked'");
    target.tvInputRedBaoc = Utils.castView(view, R.id.tv_input_red_baoc, "field 'tvInputRedBaoc'", BaseTextView.class);
    viewTvInputRedBaoc = view;
    // One debounced send tap calls the no-argument handler first, then the View overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChatRedEnvelopeActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputAmount = null;
    target.etInputDes = null;
    target.tvUnit = null;
    target.tvAllAmount = null;
    target.tvMax = null;
    target.tvAmountDe = null;
    target.tvYuan = null;
    target.tvInputRedBaoc = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    viewEtInputAmount.setOnClickListener(null);
    viewEtInputAmount = null;
    viewEtInputDes.setOnClickListener(null);
    viewEtInputDes = null;
    viewTvInputRedBaoc.setOnClickListener(null);
    viewTvInputRedBaoc = null;
  }
}
