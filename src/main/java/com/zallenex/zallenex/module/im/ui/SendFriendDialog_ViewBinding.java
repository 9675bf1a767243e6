/*
 * Binds five of SendFriendDialog's view fields from the given root view. It routes taps on the
 * clear and commit buttons to the dialog's onViewClicked(View), which branches on the view id. A
 * missing id makes construction fail. unbind() nulls the dialog's fields, detaches both listeners,
 * and throws if called a second time.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class SendFriendDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated call is detected.
   */
  private SendFriendDialog dialog;

  private View clearView;

  private View commitView;

  @UiThread
  public SendFriendDialog_ViewBinding(final SendFriendDialog dialog, View source) {
    this.dialog = dialog;

    dialog.tvSendOgject = Utils.findRequiredViewAsType(source, R.id.tv_send_object, "field 'tvSendOgject'", TextView.class);
    dialog.mmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mmRecyclerView'", RecyclerView.class);
    dialog.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    dialog.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    clearView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a double tap produces one onCancel or onSend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    dialog.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFriendDialog dialog = this.dialog;
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.dialog = null;

    dialog.tvSendOgject = null;
    dialog.mmRecyclerView = null;
    dialog.tvLink = null;
    dialog.tvClear = null;
    dialog.tvCommit = null;

    // Detaching the listeners drops each button's reference to the anonymous class that holds the
    // dialog.
    clearView.setOnClickListener(null);
    clearView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
