/*
 * Binds the success screen's return button to onViewClicked through a debouncing listener; unbind
 * removes that listener and clears the target, and throws if it runs twice.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class HostingRollOutSuccessActivity_ViewBinding implements Unbinder {
  private HostingRollOutSuccessActivity target;

  private View viewReturnWallet;

  @UiThread
  public HostingRollOutSuccessActivity_ViewBinding(HostingRollOutSuccessActivity target) {
    // Looks views up under the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostingRollOutSuccessActivity_ViewBinding(final HostingRollOutSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_return_wallet.
    view = Utils.findRequiredView(source, R.id.tv_return_wallet, "method 'onViewClicked'");
    viewReturnWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with the exception above.
    target = null;

    viewReturnWallet.setOnClickListener(null);
    viewReturnWallet = null;
  }
}
