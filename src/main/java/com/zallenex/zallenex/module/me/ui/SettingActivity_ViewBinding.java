/*
 * Binds SettingActivity's views and clicks to a root view and undoes the binding in unbind. The
 * constructor looks up each required view, assigns the five field views to the activity, and wires
 * seven rows to the activity's onViewClicked through debouncing listeners. The clickable views are
 * also kept here so that unbind can remove their listeners after it nulls the activity's fields.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View phoneCallView;
    private View personalInformationView;
    private View aboutAppView;
    private View accountSecurityView;
    private View logOutView;
    private View languageView;
    private View clearCacheView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // description string names the field in the error message.
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvAppCode = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'tvAppCode'", TextView.class);
        // ll_phone_call is both a field and a click target. It is looked up once, cast for the
        // field, stored for unbind, and then given a listener.
        View view = Utils.findRequiredView(source, R.id.ll_phone_call, "field 'llPhoneCall' and method 'onViewClicked'");
        target.llPhoneCall = Utils.castView(view, R.id.ll_phone_call, "field 'llPhoneCall'", LinearLayout.class);
        phoneCallView = view;
        // Each debouncing listener passes the clicked view to onViewClicked, which switches on its
        // id. Quick repeated taps are collapsed into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_personal_information, "method 'onViewClicked'");
        personalInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_app, "method 'onViewClicked'");
        aboutAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onViewClicked'");
        accountSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onViewClicked'");
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
        clearCacheView = view;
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
        // The target is cleared first, so a second call throws instead of running again. Then the
        // activity's fields are nulled, and each stored click view loses its listener and
        // reference so the activity can be released.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserPhone = null;
        target.tvAppCode = null;
        target.llPhoneCall = null;
        target.tvPhone = null;
        target.tvLanguage = null;

        phoneCallView.setOnClickListener(null);
        phoneCallView = null;
        personalInformationView.setOnClickListener(null);
        personalInformationView = null;
        aboutAppView.setOnClickListener(null);
        aboutAppView = null;
        accountSecurityView.setOnClickListener(null);
        accountSecurityView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        languageView.setOnClickListener(null);
        languageView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
    }
}
