/*
 * Binds the activity's annotated view fields and click handler in ButterKnife's binder form. The
 * constructor looks up each view under the given root, stores it in the matching public field of
 * SearchFriendActivity, and wires five clickable ids to onViewClicked. It keeps its own reference
 * to each of those five views so unbind can detach their listeners later. unbind may run once; it
 * clears the activity's fields and every listener it set.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  private View inputSearchView;

  private View allContactView;

  private View allGroupChatView;

  private View delInputSearchView;

  private View cancelView;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent, with the quoted text naming the
    // field, so a layout missing any of these ids fails at bind time.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.et_input_search, "field 'etInputSearch' and method 'onViewClicked'");
    // castView checks that the found view is an EditText before it is assigned to the field.
    target.etInputSearch = Utils.castView(view, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    inputSearchView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives in quick succession,
    // so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoSearchResults = Utils.findRequiredViewAsType(source, R.id.tv_no_search_results, "field 'tvNoSearchResults'", TextView.class);
    target.ivTitleLefts = Utils.findRequiredViewAsType(source, R.id.iv_title_lefts, "field 'ivTitleLefts'", ImageView.class);
    target.mRecyclerViewContact = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_contact, "field 'mRecyclerViewContact'", RecyclerView.class);
    target.llSearchContact = Utils.findRequiredViewAsType(source, R.id.ll_search_contact, "field 'llSearchContact'", LinearLayout.class);
    target.mRecyclerViewGroupChat = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_group_chat, "field 'mRecyclerViewGroupChat'", RecyclerView.class);
    target.llSearchGroupChat = Utils.findRequiredViewAsType(source, R.id.ll_search_group_chat, "field 'llSearchGroupChat'", LinearLayout.class);
    target.llSearchHistoryFriend = Utils.findRequiredViewAsType(source, R.id.ll_search_history_friend, "field 'llSearchHistoryFriend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all_contact, "field 'llAllContact' and method 'onViewClicked'");
    target.llAllContact = Utils.castView(view, R.id.ll_all_contact, "field 'llAllContact'", LinearLayout.class);
    allContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_group_chat, "field 'llAllGroupChat' and method 'onViewClicked'");
    target.llAllGroupChat = Utils.castView(view, R.id.ll_all_group_chat, "field 'llAllGroupChat'", LinearLayout.class);
    allGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the activity keeps no field for this view or for tv_cancel.
    view = Utils.findRequiredView(source, R.id.iv_del_input_search, "method 'onViewClicked'");
    delInputSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    SearchFriendActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.statusBarView = null;
    target.etInputSearch = null;
    target.tvNoSearchResults = null;
    target.ivTitleLefts = null;
    target.mRecyclerViewContact = null;
    target.llSearchContact = null;
    target.mRecyclerViewGroupChat = null;
    target.llSearchGroupChat = null;
    target.llSearchHistoryFriend = null;
    target.llAllContact = null;
    target.llAllGroupChat = null;

    // Each stored view drops the listener that forwards to the activity, then the reference itself
    // is released.
    inputSearchView.setOnClickListener(null);
    inputSearchView = null;
    allContactView.setOnClickListener(null);
    allContactView = null;
    allGroupChatView.setOnClickListener(null);
    allGroupChatView = null;
    delInputSearchView.setOnClickListener(null);
    delInputSearchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
