/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and stores it in the matching activity field. For
 * six clickable views it installs a listener that forwards to onViewClicked. It keeps those six
 * views so unbind can detach their listeners. unbind nulls the activity fields and listeners and
 * works only once; calling it again throws IllegalStateException.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.autolayout.BaseTextView;

public class HostingIntoActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private HostingIntoActivity activity;

  /**
   * These views are kept only so unbind can remove their listeners. tv_all and tv_save have no
   * field in the activity, so this is their only reference.
   */
  private View selectedKeyPasswordView;
  private View openPwdView;
  private View selectedKeyWalletView;
  private View keyPrivateView;
  private View allView;
  private View saveView;

  @UiThread
  public HostingIntoActivity_ViewBinding(HostingIntoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostingIntoActivity_ViewBinding(final HostingIntoActivity activity, View source) {
    this.activity = activity;

    // ButterKnife's lookup throws if the id is missing or the view has the wrong type, and the
    // description names the field that failed.
    activity.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", EditText.class);
    activity.tvMostConvertible = Utils.findRequiredViewAsType(source, R.id.tv_most_convertible, "field 'tvMostConvertible'", BaseTextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_selected_key_password, "field 'ivSelectedKeyPassword' and method 'onViewClicked'");
    activity.ivSelectedKeyPassword = Utils.castView(view, R.id.iv_selected_key_password, "field 'ivSelectedKeyPassword'", ImageView.class);
    selectedKeyPasswordView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.etInputKeyPwd = Utils.findRequiredViewAsType(source, R.id.et_input_key_pwd, "field 'etInputKeyPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    activity.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    openPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected_key_wallet, "field 'ivSelectedKeyWallet' and method 'onViewClicked'");
    activity.ivSelectedKeyWallet = Utils.castView(view, R.id.iv_selected_key_wallet, "field 'ivSelectedKeyWallet'", ImageView.class);
    selectedKeyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.etInputKeyPrivate = Utils.findRequiredViewAsType(source, R.id.et_input_key_private, "field 'etInputKeyPrivate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_key_private, "field 'ivKeyPrivate' and method 'onViewClicked'");
    activity.ivKeyPrivate = Utils.castView(view, R.id.iv_key_private, "field 'ivKeyPrivate'", ImageView.class);
    keyPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // tv_all and tv_save bind only the click method, with no field assignment.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostingIntoActivity target = activity;
    // Clearing activity first makes any later call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.etInputNumber = null;
    target.tvMostConvertible = null;
    target.ivSelectedKeyPassword = null;
    target.etInputKeyPwd = null;
    target.ivOpenPwd = null;
    target.ivSelectedKeyWallet = null;
    target.etInputKeyPrivate = null;
    target.ivKeyPrivate = null;

    // Removing the listeners stops the views from holding the activity through their anonymous
    // listeners.
    selectedKeyPasswordView.setOnClickListener(null);
    selectedKeyPasswordView = null;
    openPwdView.setOnClickListener(null);
    openPwdView = null;
    selectedKeyWalletView.setOnClickListener(null);
    selectedKeyWalletView = null;
    keyPrivateView.setOnClickListener(null);
    keyPrivateView = null;
    allView.setOnClickListener(null);
    allView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
