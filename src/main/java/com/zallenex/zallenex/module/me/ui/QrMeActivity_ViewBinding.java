/*
 * Binds QrMeActivity's annotated fields to views looked up in a root view, by default the window's
 * decor view. Clicks on the title-right icon go through a debouncing listener to onViewClicked.
 * unbind nulls every field and detaches that listener, and can run only once.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

public class QrMeActivity_ViewBinding implements Unbinder {
  private QrMeActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View viewIvTitleRight;

  @UiThread
  public QrMeActivity_ViewBinding(QrMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrMeActivity_ViewBinding(final QrMeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    viewIvTitleRight = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the save dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.etInputMgcName = Utils.findRequiredViewAsType(source, R.id.et_input_mgc_name, "field 'etInputMgcName'", TextView.class);
    target.ivMgcImg = Utils.findRequiredViewAsType(source, R.id.iv_mgc_img, "field 'ivMgcImg'", SelectableRoundedImageView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.ivGendr = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGendr'", ImageView.class);
    target.llQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrMeActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleRight = null;
    target.ivQr = null;
    target.etInputMgcName = null;
    target.ivMgcImg = null;
    target.tvRegion = null;
    target.ivGendr = null;
    target.llQr = null;

    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;
  }
}
