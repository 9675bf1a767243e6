/*
 * Finds the agreement activity's WebView in a view tree and stores it in the activity's mWebView
 * field; unbind nulls that field and the stored activity, and a repeated unbind throws
 * IllegalStateException.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class GeneralAgreementActivity_ViewBinding implements Unbinder {
    private GeneralAgreementActivity target;

    @UiThread
    public GeneralAgreementActivity_ViewBinding(GeneralAgreementActivity target) {
        // The one-argument form searches the window's decor view, which holds the activity's whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneralAgreementActivity_ViewBinding(GeneralAgreementActivity target, View source) {
        this.target = target;
        // Required fields
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GeneralAgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a second unbind fails the check above instead of clearing fields again.
        this.target = null;
        // Views
        target.mWebView = null;
    }
}
