/*
 * Binds WebViewActivity's title bar views, its content container and a banner container to views
 * looked up by id under a source view. Each lookup throws with its quoted field text if the view
 * is missing or is not the expected type. Clicks on the right title icon reach onViewClicked
 * through a debouncing listener. unbind nulls all five bound fields and removes that listener, and
 * it can succeed only once per binding.
 */
package com.zallenex.zallenex.module.webview.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;
    private View viewTitleRight;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Uses the decor view as the lookup root, so the activity layout has to be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        // Held separately because unbind clears the target's field before removing the listener.
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // Typed as a plain ViewGroup, so any container class used in the layout passes the cast.
        target.bannerContainer_web = Utils.findRequiredViewAsType(source, R.id.bannerContainer_web, "field 'bannerContainer_web'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleLeft = null;
        target.ivTitleRight = null;
        target.layout_container = null;
        target.tvTitleCenter = null;
        target.bannerContainer_web = null;

        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
