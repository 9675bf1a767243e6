/*
 * Binds ImFragment's three view fields and two click handlers to the inflated layout and undoes
 * this in unbind. The constructor finds each view by id and wraps each clickable view in a
 * debouncing listener that forwards to onViewClicked. The clickable views are kept as fields so
 * unbind can remove their listeners.
 */
package com.zallenex.zallenex.module.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.widget.HintSideBar;

public class ImFragment_ViewBinding implements Unbinder {
  private ImFragment target;

  private View viewAddFriend;

  private View viewSearchBook;

  @UiThread
  public ImFragment_ViewBinding(final ImFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "method 'onViewClicked'");
    viewAddFriend = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_book, "method 'onViewClicked'");
    viewSearchBook = view;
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
    ImFragment target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.mRecyclerView = null;
    target.hintSideBar = null;

    // Removing the listeners stops later clicks from reaching a fragment that is already unbound.
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewSearchBook.setOnClickListener(null);
    viewSearchBook = null;
  }
}
