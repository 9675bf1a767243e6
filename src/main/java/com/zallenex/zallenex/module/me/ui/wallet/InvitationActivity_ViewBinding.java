/*
 * Binds InvitationActivity's annotated view fields and its title-bar click handler to views found
 * under a source view, and releases them again on unbind. The one-argument constructor uses the
 * window's decor view as the source. Each required lookup throws if the id is missing or the view
 * has the wrong type. The right title view is kept so unbind can remove its listener, and a second
 * unbind throws IllegalStateException.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View viewTitleRight;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Searching the decor view covers the whole window, including the title bar outside the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    target.tvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'tvInviteNumber'", BaseTextView.class);
    target.tvNumberInviteesRemaining = Utils.findRequiredViewAsType(source, R.id.tv_number_invitees_remaining, "field 'tvNumberInviteesRemaining'", BaseTextView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    viewTitleRight = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst of
    // clicks.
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
    InvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above instead
    // of writing into a released activity.
    this.target = null;
    target.tvInvitationCode = null;
    target.tvInviteNumber = null;
    target.tvNumberInviteesRemaining = null;
    target.mNestedRefreshLayout = null;
    target.mRecyclerView = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
