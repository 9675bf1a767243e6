/*
 * Looks up GroupChatActivity's views by id in a root view, stores them in the activity's fields,
 * and sends clicks on the title-right icon, the search bar, its input field and its clear icon to
 * the activity's single onViewClicked handler. The recycler view and the second search bar are
 * bound without listeners. unbind undoes this: it nulls the activity's fields, detaches the four
 * listeners and can run only once per binding.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private GroupChatActivity target;

  /**
   * Each of the four View fields keeps a clicked view so unbind can detach its listener after the
   * activity's own field is cleared.
   */
  private View ivTitleRightView;

  private View llSearchGroupChatView;

  private View etInputSearchGroupChatView;

  private View ivDelInputSearchGroupChatView;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    // DebouncingOnClickListener ignores clicks that follow closely after one it has just passed
    // on, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_group_chat, "field 'llSearchGroupChat' and method 'onViewClicked'");
    target.llSearchGroupChat = Utils.castView(view, R.id.ll_search_group_chat, "field 'llSearchGroupChat'", LinearLayout.class);
    llSearchGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_search_group_chat, "field 'etInputSearchGroupChat' and method 'onViewClicked'");
    target.etInputSearchGroupChat = Utils.castView(view, R.id.et_input_search_group_chat, "field 'etInputSearchGroupChat'", EditText.class);
    etInputSearchGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_input_search_group_chat, "field 'ivDelInputSearchGroupChat' and method 'onViewClicked'");
    target.ivDelInputSearchGroupChat = Utils.castView(view, R.id.iv_del_input_search_group_chat, "field 'ivDelInputSearchGroupChat'", ImageView.class);
    ivDelInputSearchGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchGroupChatV2 = Utils.findRequiredViewAsType(source, R.id.ll_search_group_chat_v2, "field 'llSearchGroupChatV2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatActivity target = this.target;
    // A second call throws instead of silently succeeding, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleRight = null;
    target.mRecyclerView = null;
    target.llSearchGroupChat = null;
    target.etInputSearchGroupChat = null;
    target.ivDelInputSearchGroupChat = null;
    target.llSearchGroupChatV2 = null;

    // Removing the listeners releases the anonymous classes, which hold the activity as target.
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    llSearchGroupChatView.setOnClickListener(null);
    llSearchGroupChatView = null;
    etInputSearchGroupChatView.setOnClickListener(null);
    etInputSearchGroupChatView = null;
    ivDelInputSearchGroupChatView.setOnClickListener(null);
    ivDelInputSearchGroupChatView = null;
  }
}
