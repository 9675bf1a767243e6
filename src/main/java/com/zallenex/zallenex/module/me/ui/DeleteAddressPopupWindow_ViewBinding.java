/*
 * Connects DeleteAddressPopupWindow's click handler to the three views of its inflated layout, and
 * undoes that connection on unbind. The constructor looks up each required view in source, keeps a
 * reference to it and sends its clicks through a debouncing listener to onViewClicked. unbind
 * clears the listeners and references and may run only once.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class DeleteAddressPopupWindow_ViewBinding implements Unbinder {
  private DeleteAddressPopupWindow target;

  private View viewSetDefault;

  private View viewSetDelete;

  private View viewPopupAddress;

  @UiThread
  public DeleteAddressPopupWindow_ViewBinding(final DeleteAddressPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.tv_set_default, "method 'onViewClicked'");
    viewSetDefault = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding the view to
    // the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_delete, "method 'onViewClicked'");
    viewSetDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popup_address, "method 'onViewClicked'");
    viewPopupAddress = view;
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
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the popup through the anonymous listener
    // classes.
    viewSetDefault.setOnClickListener(null);
    viewSetDefault = null;
    viewSetDelete.setOnClickListener(null);
    viewSetDelete = null;
    viewPopupAddress.setOnClickListener(null);
    viewPopupAddress = null;
  }
}
