/*
 * Wires RegisterActivity's layout to its fields and click handler. The constructor looks up each
 * required view under a root and assigns the typed views to the activity's fields. It routes
 * eleven clickable views to the single onViewClicked(View) and passes the clicked view so the
 * handler can tell them apart. Each clickable view is also kept in a private field, because unbind
 * must later detach those listeners. unbind nulls the activity fields and removes the listeners
 * together, and it refuses a second call.
 */
package com.zallenex.zallenex.module.me.ui;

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

import com.zallenex.zallenex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private RegisterActivity target;

    /**
     * One field per clickable view, kept only for unbind. A view left out here would keep its
     * listener, and with it the activity, after unbinding.
     */
    private View getCodeView;
    private View saveView;
    private View openPwdView;
    private View openReenterPwdView;
    private View certificationView;
    private View areaCodeView;
    private View areaCodeInviterView;
    private View userAgreementView;
    private View privacyPolicyView;
    private View startLoginView;
    private View agreementView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent or the view has another type, and the
        // message names the field from the description string. A layout change therefore shows up
        // at bind time rather than as a later null.
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.tvForgetTitle = Utils.findRequiredViewAsType(source, R.id.tv_forget_title, "field 'tvForgetTitle'", TextView.class);
        target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
        target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
        target.etReenterPassword = Utils.findRequiredViewAsType(source, R.id.et_reenter_password, "field 'etReenterPassword'", EditText.class);
        target.etInviterMobile = Utils.findRequiredViewAsType(source, R.id.et_inviter_mobile, "field 'etInviterMobile'", EditText.class);
        // For views that are both fields and click targets, one lookup serves both. castView
        // checks the type for the field, and the untyped view is kept and given the listener. The
        // view variable is reused for each such lookup.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // p0 is the clicked view and is the only thing that tells the shared handler which control
        // fired. Debouncing drops further clicks until the main thread has handled this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These are plain fields with no listener. Clicks for the inviter area code go through the
        // separate ll_area_code_inviter view below.
        target.llInviter_mobile = Utils.findRequiredViewAsType(source, R.id.ll_inviter_mobile, "field 'llInviter_mobile'", LinearLayout.class);
        target.tvAreaCodeInviter = Utils.findRequiredViewAsType(source, R.id.tv_area_code_inviter, "field 'tvAreaCodeInviter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
        target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
        openPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd' and method 'onViewClicked'");
        target.ivOpenReenterPwd = Utils.castView(view, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd'", ImageView.class);
        openReenterPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivTAgreement is only a field here; the tap target for the agreement is ll_agreement
        // further down.
        target.ivTAgreement = Utils.findRequiredViewAsType(source, R.id.iv_t_agreement, "field 'ivTAgreement'", ImageView.class);
        target.llEnterYourRealName = Utils.findRequiredViewAsType(source, R.id.ll_enter_your_real_name, "field 'llEnterYourRealName'", LinearLayout.class);
        target.llEnterIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_enter_id_number, "field 'llEnterIdNumber'", LinearLayout.class);
        target.etEnterYourRealName = Utils.findRequiredViewAsType(source, R.id.et_enter_your_real_name, "field 'etEnterYourRealName'", EditText.class);
        target.etEnterNumber = Utils.findRequiredViewAsType(source, R.id.et_enter_number, "field 'etEnterNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_certification, "field 'tvCertification' and method 'onViewClicked'");
        target.tvCertification = Utils.castView(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
        certificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are click-only. No activity field holds them, so these private
        // fields are the binding's only references to them.
        view = Utils.findRequiredView(source, R.id.ll_area_code, "method 'onViewClicked'");
        areaCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_area_code_inviter, "method 'onViewClicked'");
        areaCodeInviterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id tv_user_agreemen must match the layout's id exactly, otherwise the required
        // lookup throws at bind time.
        view = Utils.findRequiredView(source, R.id.tv_user_agreemen, "method 'onViewClicked'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_login, "method 'onViewClicked'");
        startLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
        agreementView = view;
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
        // Clearing the target first makes a second unbind throw here instead of calling
        // setOnClickListener on view fields that are already null.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any later use of these activity fields gives a NullPointerException, for
        // example a delayed callback that touches etInputPhone.
        target.ivTitleLeft = null;
        target.tvForgetTitle = null;
        target.tvPhoneTitle = null;
        target.etInputPhone = null;
        target.etInputCode = null;
        target.etInputPwd = null;
        target.etReenterPassword = null;
        target.etInviterMobile = null;
        target.tvGetCode = null;
        target.tvSave = null;
        target.llInviter_mobile = null;
        target.tvAreaCodeInviter = null;
        target.ivOpenPwd = null;
        target.ivOpenReenterPwd = null;
        target.ivTAgreement = null;
        target.llEnterYourRealName = null;
        target.llEnterIdNumber = null;
        target.etEnterYourRealName = null;
        target.etEnterNumber = null;
        target.tvCertification = null;

        // Each anonymous listener holds the activity, so removing it from the view lets the
        // activity be released even if the view outlives it. The listener is removed before the
        // field is nulled because the field is the only handle to that view.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        openPwdView.setOnClickListener(null);
        openPwdView = null;
        openReenterPwdView.setOnClickListener(null);
        openReenterPwdView = null;
        certificationView.setOnClickListener(null);
        certificationView = null;
        areaCodeView.setOnClickListener(null);
        areaCodeView = null;
        areaCodeInviterView.setOnClickListener(null);
        areaCodeInviterView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        startLoginView.setOnClickListener(null);
        startLoginView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
