/*
 * Wires WebViewActivityV2's two title icons and its container to views found by id under a source
 * view. Each ButterKnife lookup throws with its quoted field text if the view is missing or has
 * the wrong type. Clicks on the right title icon reach onViewClicked through a debouncing
 * listener. unbind nulls the bound fields and removes that listener, and it can succeed only once
 * per binding.
 */
package com.zallenex.zallenex.module.webview.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class WebViewActivityV2_ViewBinding implements Unbinder {
    private WebViewActivityV2 target;
    private View viewTitleRight;

    @UiThread
    public WebViewActivityV2_ViewBinding(WebViewActivityV2 target) {
        // The lookup root is the activity's whole decor view, so its layout must be set before
        // binding or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivityV2_ViewBinding(final WebViewActivityV2 target, View source) {
        this.target = target;

        View view;
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        // Kept in its own field so unbind can still detach the listener after the target's field
        // is cleared.
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivityV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleLeft = null;
        target.ivTitleRight = null;
        target.layout_container = null;

        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
