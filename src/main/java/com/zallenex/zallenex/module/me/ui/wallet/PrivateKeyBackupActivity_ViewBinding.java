/*
 * Binds PrivateKeyBackupActivity's key text, password fields, toggle icons, agreement box, save
 * button and key label to views found by id. Taps on six of those views go to onViewClicked(View),
 * which dispatches on the view's id. Every clickable view is also kept in a private field, so
 * unbind can remove its listener after clearing the activity's fields. unbind is valid once per
 * binding and throws on a repeat call.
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

public class PrivateKeyBackupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind, which uses that null to reject a second
   * call.
   */
  private PrivateKeyBackupActivity activity;

  /**
   * This field and the five below exist only so unbind can remove their click listeners.
   */
  private View tvInputPrivateKeyView;

  private View ivOpenPwdView;

  private View ivOpenRPwdView;

  private View ivOpenAgreeView;

  private View tvSaveView;

  private View tvAgreementView;

  @UiThread
  public PrivateKeyBackupActivity_ViewBinding(PrivateKeyBackupActivity target) {
    // Resolves ids against the window's decor view, so the layout must already be inflated into
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateKeyBackupActivity_ViewBinding(final PrivateKeyBackupActivity target, View source) {
    this.activity = target;

    // The view behind et_input_private_key is cast to TextView. castView throws if the id resolves
    // to an incompatible view type.
    View view = Utils.findRequiredView(source, R.id.et_input_private_key, "field 'tvInputPrivateKey' and method 'onViewClicked'");
    target.tvInputPrivateKey = Utils.castView(view, R.id.et_input_private_key, "field 'tvInputPrivateKey'", TextView.class);
    tvInputPrivateKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two password fields are bound without click handlers. Their input is read by the
    // activity's own text watcher.
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    target.etInputRPwd = Utils.findRequiredViewAsType(source, R.id.et_input_r_pwd, "field 'etInputRPwd'", EditText.class);
    // Each clickable view passes itself to onViewClicked, which is how the single handler tells
    // the taps apart.
    view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    ivOpenPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_r_pwd, "field 'ivOpenRPwd' and method 'onViewClicked'");
    target.ivOpenRPwd = Utils.castView(view, R.id.iv_open_r_pwd, "field 'ivOpenRPwd'", ImageView.class);
    ivOpenRPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_agree, "field 'ivOpenAgree' and method 'onViewClicked'");
    target.ivOpenAgree = Utils.castView(view, R.id.iv_open_agree, "field 'ivOpenAgree'", ImageView.class);
    ivOpenAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_key is display-only and receives no listener.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    // tv_agreement has a handler but no field, so only tvAgreementView refers to it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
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
    PrivateKeyBackupActivity target = activity;
    // Guards against a second unbind. activity is cleared next, so a later call would otherwise
    // find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvInputPrivateKey = null;
    target.etInputPwd = null;
    target.etInputRPwd = null;
    target.ivOpenPwd = null;
    target.ivOpenRPwd = null;
    target.ivOpenAgree = null;
    target.tvSave = null;
    target.tvKey = null;

    // Removes each listener so the views stop referencing the activity, then drops the view
    // references themselves.
    tvInputPrivateKeyView.setOnClickListener(null);
    tvInputPrivateKeyView = null;
    ivOpenPwdView.setOnClickListener(null);
    ivOpenPwdView = null;
    ivOpenRPwdView.setOnClickListener(null);
    ivOpenRPwdView = null;
    ivOpenAgreeView.setOnClickListener(null);
    ivOpenAgreeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
