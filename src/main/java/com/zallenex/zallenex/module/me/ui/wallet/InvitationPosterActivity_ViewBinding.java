/*
 * Binds InvitationPosterActivity's views to its fields, including the RecyclerView at
 * mSpeedRecyclerView. It routes taps on tv_save, tv_my_code and ll_copys to onViewClicked. Lookups
 * throw if a required id is missing or has the wrong type. The clicked views are kept so unbind
 * can detach their listeners. unbind nulls the bound fields and works once only; a second call
 * throws IllegalStateException.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.autolayout.BaseTextView;

public class InvitationPosterActivity_ViewBinding implements Unbinder {
    private InvitationPosterActivity target;
    private View viewTvSave;
    private View viewTvMyCode;
    private View viewLlCopys;

    @UiThread
    public InvitationPosterActivity_ViewBinding(InvitationPosterActivity target) {
        // Must run after the activity's content view is set, since lookups search the window's
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationPosterActivity_ViewBinding(final InvitationPosterActivity target, View source) {
        this.target = target;

        // The field name differs from the id: mRecyclerView is filled from mSpeedRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSpeedRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llPageBto = Utils.findRequiredViewAsType(source, R.id.ll_page_bto, "field 'llPageBto'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", BaseTextView.class);
        viewTvSave = view;
        // DebouncingOnClickListener collapses repeated taps posted in the same frame before
        // calling onViewClicked with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_code, "field 'tvMyCode' and method 'onViewClicked'");
        target.tvMyCode = Utils.castView(view, R.id.tv_my_code, "field 'tvMyCode'", TextView.class);
        viewTvMyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSuccessfullyInvited = Utils.findRequiredViewAsType(source, R.id.tv_successfully_invited, "field 'tvSuccessfullyInvited'", BaseTextView.class);
        // ll_copys is bound only for its click; no field holds it.
        view = Utils.findRequiredView(source, R.id.ll_copys, "method 'onViewClicked'");
        viewLlCopys = view;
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
        InvitationPosterActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.llPageBto = null;
        target.tvSave = null;
        target.tvMyCode = null;
        target.tvSuccessfullyInvited = null;

        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewTvMyCode.setOnClickListener(null);
        viewTvMyCode = null;
        viewLlCopys.setOnClickListener(null);
        viewLlCopys = null;
    }
}
