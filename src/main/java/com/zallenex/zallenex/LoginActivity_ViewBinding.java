/*
 * Connects LoginActivity's views to its fields by resource id and routes clicks on fifteen views
 * to one handler, target.onViewClicked. That handler receives the tapped view and can branch on
 * its id. The constructor must run after the layout is set, because a missing id or a view of the
 * wrong class throws there. Each clickable view is also kept in a private field here, so unbind
 * can detach its listener after clearing the activity's twenty view fields.
 */
package com.zallenex.zallenex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  /**
   * One reference per clickable view. unbind uses them to remove the listeners, including those on
   * the four views that have no field in LoginActivity.
   */
  private View ivShutDownClick;
  private View ivHeadClick;
  private View tvAccountLoginClick;
  private View tvCodeLoginClick;
  private View tvRegisterClick;
  private View llAreaCodeClick;
  private View llLanguageTypeClick;
  private View tvSaveClick;
  private View tvGetCodeClick;
  private View ivOpenPwdClick;
  private View ivWeChatLoginClick;
  private View tvUserAgreementClick;
  private View tvPrivacyPolicyClick;
  private View tvForgetPasswordClick;
  private View llAgreementClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Kept until unbind, where setting it to null marks the bindings as cleared.
    this.activity = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    View view;
    // Views with both a field and a click take two steps. findRequiredView checks that the id
    // exists, and castView checks the class. The same view is then stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_shut_down, "field 'ivShutDown' and method 'onViewClicked'");
    target.ivShutDown = Utils.castView(view, R.id.iv_shut_down, "field 'ivShutDown'", ImageView.class);
    ivShutDownClick = view;
    // DebouncingOnClickListener drops a click that follows another before it has been handled, so
    // a fast double tap calls onViewClicked once; p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLanguageType = Utils.findRequiredViewAsType(source, R.id.tv_language_type, "field 'tvLanguageType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // The view under iv_head must be a SelectableRoundedImageView, otherwise castView throws.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
    ivHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only and input views are looked up and cast in one call and get no listener.
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onViewClicked'");
    target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    tvAccountLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is kept as a plain View, so any view class is accepted for this id.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_login_title, "field 'tvAccountLoginTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area_code, "field 'llAreaCode' and method 'onViewClicked'");
    // llAreaCode and llLanguageType are bound as whole LinearLayout rows, so a tap anywhere in the
    // row reaches onViewClicked with the row as p0.
    target.llAreaCode = Utils.castView(view, R.id.ll_area_code, "field 'llAreaCode'", LinearLayout.class);
    llAreaCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language_type, "field 'llLanguageType' and method 'onViewClicked'");
    target.llLanguageType = Utils.castView(view, R.id.ll_language_type, "field 'llLanguageType'", LinearLayout.class);
    llLanguageTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivOpenPwd gets the same listener as the others. What each tap does is decided in
    // onViewClicked, not here.
    view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    ivOpenPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llOtherLogin gets no listener; of the views bound around it, only ivWeChatLogin is
    // clickable.
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_we_chat_login, "field 'ivWeChatLogin' and method 'onViewClicked'");
    target.ivWeChatLogin = Utils.castView(view, R.id.iv_we_chat_login, "field 'ivWeChatLogin'", ImageView.class);
    ivWeChatLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTAgreement = Utils.findRequiredViewAsType(source, R.id.iv_t_agreement, "field 'ivTAgreement'", ImageView.class);
    // From here on, views are bound only for their click. LoginActivity has no field for them, so
    // the description names just the method and nothing is cast.
    view = Utils.findRequiredView(source, R.id.tv_user_agreemen, "method 'onViewClicked'");
    tvUserAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAgreement is the last click target, and its listener is also the last one detached in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    llAgreementClick = view;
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
    LoginActivity target = this.activity;
    // A second call throws, since activity is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears the activity's references to the view tree. These are the same twenty fields set in
    // the constructor.
    target.statusBarView = null;
    target.ivShutDown = null;
    target.tvLanguageType = null;
    target.ivHead = null;
    target.tvPhoneTitle = null;
    target.etInputPhone = null;
    target.etInputPwd = null;
    target.tvAccountLogin = null;
    target.viewLine = null;
    target.tvCodeLogin = null;
    target.tvRegister = null;
    target.tvAccountLoginTitle = null;
    target.llAreaCode = null;
    target.llLanguageType = null;
    target.tvSave = null;
    target.tvGetCode = null;
    target.ivOpenPwd = null;
    target.llOtherLogin = null;
    target.ivWeChatLogin = null;
    target.ivTAgreement = null;

    // Each listener is removed before its reference is dropped, so views that outlive the binding
    // no longer call into the activity. All fifteen click fields are handled this way.
    ivShutDownClick.setOnClickListener(null);
    ivShutDownClick = null;
    ivHeadClick.setOnClickListener(null);
    ivHeadClick = null;
    tvAccountLoginClick.setOnClickListener(null);
    tvAccountLoginClick = null;
    tvCodeLoginClick.setOnClickListener(null);
    tvCodeLoginClick = null;
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
    llAreaCodeClick.setOnClickListener(null);
    llAreaCodeClick = null;
    llLanguageTypeClick.setOnClickListener(null);
    llLanguageTypeClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    ivOpenPwdClick.setOnClickListener(null);
    ivOpenPwdClick = null;
    ivWeChatLoginClick.setOnClickListener(null);
    ivWeChatLoginClick = null;
    tvUserAgreementClick.setOnClickListener(null);
    tvUserAgreementClick = null;
    tvPrivacyPolicyClick.setOnClickListener(null);
    tvPrivacyPolicyClick = null;
    tvForgetPasswordClick.setOnClickListener(null);
    tvForgetPasswordClick = null;
    llAgreementClick.setOnClickListener(null);
    llAgreementClick = null;
  }
}
