/*
 * Looks up the new-friend screen's title-bar icon and list, and routes clicks from three views to
 * the activity's onViewClicked. All lookups are required, so the constructor must run after the
 * layout is set. unbind clears the fields and listeners, and may run only once.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

/**
 * Binds the new-friend list screen and sends its header clicks to onViewClicked(View).
 */
public class NewFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private NewFriendActivity target;

  /**
   * Kept so unbind can detach the listener, as with the two fields below.
   */
  private View viewIvTitleRight;

  private View viewLlSearchNewFriend;

  private View viewLlAddMobile;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    // The title-bar icon is both a field and a click source, so it is fetched untyped, cast, and
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    viewIvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The search and add-by-mobile rows are click-only; the activity has no field for either.
    view = Utils.findRequiredView(source, R.id.ll_search_new_friend, "method 'onViewClicked'");
    viewLlSearchNewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_mobile, "method 'onViewClicked'");
    viewLlAddMobile = view;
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
    // A second call finds null and throws.
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleRight = null;
    target.mRecyclerView = null;

    // The listeners capture the activity, so they are removed along with the view references.
    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;
    viewLlSearchNewFriend.setOnClickListener(null);
    viewLlSearchNewFriend = null;
    viewLlAddMobile.setOnClickListener(null);
    viewLlAddMobile = null;
  }
}
