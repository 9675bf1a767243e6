/*
 * Connects the agreement screen's layout views to its field and click handler, and releases them
 * again. The one-argument constructor searches the whole window. The other constructor finds the
 * WebView and sets a debounced listener on the agree button that calls onClick. unbind clears the
 * target, the field and the listener.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class AnchorAgreementActivity_ViewBinding implements Unbinder {
  private AnchorAgreementActivity target;

  /**
   * Kept so unbind can remove the listener it was given.
   */
  private View agreeView;

  @UiThread
  public AnchorAgreementActivity_ViewBinding(AnchorAgreementActivity target) {
    // Searching from the window's decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorAgreementActivity_ViewBinding(final AnchorAgreementActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a WebView, so layout and field type must
    // agree.
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mwebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    agreeView = view;
    // The debouncing listener drops repeated clicks in quick succession, so one tap does not start
    // the live screen twice.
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
    AnchorAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail with the exception above.
    this.target = null;

    target.mwebView = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
