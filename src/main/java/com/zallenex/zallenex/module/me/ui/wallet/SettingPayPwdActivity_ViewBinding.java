/*
 * Looks up the pay-password screen's views under a root view, stores them in the activity's
 * fields, and routes taps on three views to the activity's single onViewClicked method. The
 * one-argument constructor uses the activity window's decor view as that root. unbind may be
 * called only once; after it the activity's view fields are null and the three tap listeners are
 * removed.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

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

public class SettingPayPwdActivity_ViewBinding implements Unbinder {
  private SettingPayPwdActivity target;

  /**
   * The clickable views are also kept here so unbind can detach their listeners; the ll_aaaa view
   * has no field on the activity, so this is the only reference to it.
   */
  private View tvCompletesView;

  private View tvForgotPasswordView;

  private View llAaaaView;

  @UiThread
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target) {
    // The decor view is the window's top view, so any id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPwdActivity_ViewBinding(final SettingPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is absent from the layout or
    // the view has another type, so the layout must contain every id bound here.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img01, "field 'img01'", ImageView.class);
    target.img02 = Utils.findRequiredViewAsType(source, R.id.img02, "field 'img02'", ImageView.class);
    target.img03 = Utils.findRequiredViewAsType(source, R.id.img03, "field 'img03'", ImageView.class);
    target.img04 = Utils.findRequiredViewAsType(source, R.id.img04, "field 'img04'", ImageView.class);
    target.img05 = Utils.findRequiredViewAsType(source, R.id.img05, "field 'img05'", ImageView.class);
    target.img06 = Utils.findRequiredViewAsType(source, R.id.img06, "field 'img06'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_completes, "field 'tvCompletes' and method 'onViewClicked'");
    target.tvCompletes = Utils.castView(view, R.id.tv_completes, "field 'tvCompletes'", TextView.class);
    tvCompletesView = view;
    // Every tap listener here forwards to the same onViewClicked, so that method has to tell the
    // views apart by id; the debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDet = Utils.findRequiredViewAsType(source, R.id.tv_det, "field 'tvDet'", TextView.class);
    target.tvSppTitle = Utils.findRequiredViewAsType(source, R.id.tv_spp_title, "field 'tvSppTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aaaa, "method 'onViewClicked'");
    llAaaaView = view;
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
    SettingPayPwdActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.img01 = null;
    target.img02 = null;
    target.img03 = null;
    target.img04 = null;
    target.img05 = null;
    target.img06 = null;
    target.tvCompletes = null;
    target.tvDet = null;
    target.tvSppTitle = null;
    target.tvForgotPassword = null;

    // The listeners are removed through the views held by this object, since the activity's fields
    // were just set to null.
    tvCompletesView.setOnClickListener(null);
    tvCompletesView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    llAaaaView.setOnClickListener(null);
    llAaaaView = null;
  }
}
