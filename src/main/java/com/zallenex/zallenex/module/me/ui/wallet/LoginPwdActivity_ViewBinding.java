/*
 * Connects LoginPwdActivity's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id, assigns it to the activity
 * field, and for the five clickable ids attaches a listener that forwards to onViewClicked,
 * keeping those views so unbind can detach the listeners. unbind clears the fields and listeners
 * and may run only once per binding.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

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

import me.winds.widget.autolayout.BaseTextView;

public class LoginPwdActivity_ViewBinding implements Unbinder {
    private LoginPwdActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners; the submit button has no activity
     * field, so this is its only reference.
     */
    private View viewAreaCode;
    private View viewGetCode;
    private View viewOpenPwd;
    private View viewOpenReenterPwd;
    private View viewSubmit;

    @UiThread
    public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
        // Searches the window's decor view, so the views are found only once the activity's layout
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_area_code, "field 'llAreaCode' and method 'onViewClicked'");
        target.llAreaCode = Utils.castView(view, R.id.ll_area_code, "field 'llAreaCode'", LinearLayout.class);
        viewAreaCode = view;
        // Drops a click that comes right after another, before the re-enable it posts has run,
        // then forwards the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a plain TextView, matching the declared field type.
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", TextView.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", BaseTextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
        target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
        viewOpenPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etReenterPassword = Utils.findRequiredViewAsType(source, R.id.et_reenter_password, "field 'etReenterPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd' and method 'onViewClicked'");
        target.ivOpenReenterPwd = Utils.castView(view, R.id.iv_open_reenter_pwd, "field 'ivOpenReenterPwd'", ImageView.class);
        viewOpenReenterPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Submit gets only a listener; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPwdActivity target = this.target;
        // A second call fails at once rather than reaching listener references already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no views after unbind.
        target.tvPhoneNumber = null;
        target.tvPhoneTitle = null;
        target.llAreaCode = null;
        target.etInputPhone = null;
        target.etInputCode = null;
        target.tvGetCode = null;
        target.etInputPwd = null;
        target.ivOpenPwd = null;
        target.etReenterPassword = null;
        target.ivOpenReenterPwd = null;

        // Each listener is detached before its reference is dropped, cutting the link from the
        // view back to the activity.
        viewAreaCode.setOnClickListener(null);
        viewAreaCode = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewOpenPwd.setOnClickListener(null);
        viewOpenPwd = null;
        viewOpenReenterPwd.setOnClickListener(null);
        viewOpenReenterPwd = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
