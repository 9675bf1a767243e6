/*
 * Binds InvitationPosterActivityV2's views to its fields and routes taps on tv_save, tv_my_code
 * and ll_copys to onViewClicked. Lookups throw if a required id is missing or has the wrong type.
 * Each clicked view is kept so unbind can detach its listener. unbind nulls the target's bound
 * fields and works once only; a second call throws IllegalStateException.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.lzj.gallery.library.views.BannerViewPager;

import me.winds.widget.autolayout.BaseTextView;

public class InvitationPosterActivityV2_ViewBinding implements Unbinder {
    private InvitationPosterActivityV2 target;
    private View viewTvSave;
    private View viewLlCopys;
    private View viewTvMyCode;

    @UiThread
    public InvitationPosterActivityV2_ViewBinding(InvitationPosterActivityV2 target) {
        // Must run after the activity's content view is set, since lookups search the window's
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationPosterActivityV2_ViewBinding(final InvitationPosterActivityV2 target, View source) {
        this.target = target;

        target.llPageBto = Utils.findRequiredViewAsType(source, R.id.ll_page_bto, "field 'llPageBto'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", BaseTextView.class);
        viewTvSave = view;
        // DebouncingOnClickListener collapses repeated taps posted in the same frame, then hands
        // the tapped view to onViewClicked, which switches on its id.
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
        target.banner_3d = Utils.findRequiredViewAsType(source, R.id.banner_3d, "field 'banner_3d'", BannerViewPager.class);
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
        InvitationPosterActivityV2 target = this.target;
        // Clearing target before anything else makes a second unbind fail fast instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPageBto = null;
        target.tvSave = null;
        target.tvMyCode = null;
        target.tvSuccessfullyInvited = null;
        target.banner_3d = null;

        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewTvMyCode.setOnClickListener(null);
        viewTvMyCode = null;
        viewLlCopys.setOnClickListener(null);
        viewLlCopys = null;
    }
}
