/*
 * Wires PromoteDialog to its layout by finding tvLinkName and the cancel, link-selector and
 * custom-link views. Clicks on each of the three views go to PromoteDialog.onClick, which branches
 * on the view id. Each lookup requires the view to exist, so a layout without one of these ids
 * fails at binding time. The click views are kept in fields so unbind can detach their listeners;
 * unbind also nulls tvLinkName and the target, and throws if it is called a second time.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class PromoteDialog_ViewBinding implements Unbinder {
    private PromoteDialog target;

    private View tvCancelView;
    private View llSelLinkView;
    private View tvCustomLinkView;

    @UiThread
    public PromoteDialog_ViewBinding(final PromoteDialog target, View source) {
        this.target = target;

        target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field 'tvLinkName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        // DebouncingOnClickListener drops a click that arrives too soon after one it has already
        // passed on, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sel_link, "method 'onClick'");
        llSelLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom_link, "method 'onClick'");
        tvCustomLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PromoteDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLinkName = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released dialog.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        llSelLinkView.setOnClickListener(null);
        llSelLinkView = null;
        tvCustomLinkView.setOnClickListener(null);
        tvCustomLinkView = null;
    }
}
