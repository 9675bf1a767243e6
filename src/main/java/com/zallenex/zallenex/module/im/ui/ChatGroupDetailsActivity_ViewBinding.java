/*
 * Looks up the group details screen's views under a root view, stores them in the activity's
 * fields, and routes every tappable view's clicks to the activity's single click handler. The
 * constructor must run once the layout is in place, because every lookup is required and throws if
 * the id is missing. The binding keeps one reference per clickable view, so unbind can detach
 * listeners even from rows the activity holds no field for. unbind may run only once: it nulls the
 * activity's view fields and removes every listener.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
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
import me.winds.widget.autolayout.AutoConstraintLayout;

/**
 * Binds the group details screen's views and sends every click to onViewClicked(View),
 * which tells views apart by their id.
 */
public class ChatGroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is what its
   * repeat-call check reads.
   */
  private ChatGroupDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for every view* field below.
   */
  private View viewTvDelete;

  private View viewTvViewAllMembers;

  private View viewClDisturbMessages;

  private View viewLlComplaints;

  private View viewIvDisturbMessages;

  private View viewClJoinBlacklist;

  private View viewIvJoinBlacklist;

  private View viewClTopChat;

  private View viewIvTopChat;

  private View viewLlGroupChatName;

  private View viewLlGroupAnnouncement;

  private View viewLlGroupQr;

  private View viewTvClearRecords;

  @UiThread
  public ChatGroupDetailsActivity_ViewBinding(ChatGroupDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupDetailsActivity_ViewBinding(final ChatGroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Fetched untyped first because this view both fills a field and gets a listener, and the
    // untyped reference is what viewTvDelete keeps for unbind.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicks, so a
    // fast double tap reaches onViewClicked once. Every listener passes the clicked view itself,
    // so the handler must tell the views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupChatName = Utils.findRequiredViewAsType(source, R.id.tv_group_chat_name, "field 'tvGroupChatName'", TextView.class);
    target.tvGroupAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_group_announcement, "field 'tvGroupAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_all_members, "field 'tvViewAllMembers' and method 'onViewClicked'");
    target.tvViewAllMembers = Utils.castView(view, R.id.tv_view_all_members, "field 'tvViewAllMembers'", TextView.class);
    viewTvViewAllMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the row container and its icon (iv_disturb_messages) get a listener, so one setting can
    // reach onViewClicked under either id and the handler has to handle both.
    view = Utils.findRequiredView(source, R.id.cl_disturb_messages, "field 'clDisturbMessages' and method 'onViewClicked'");
    target.clDisturbMessages = Utils.castView(view, R.id.cl_disturb_messages, "field 'clDisturbMessages'", AutoConstraintLayout.class);
    viewClDisturbMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaints, "field 'llComplaints' and method 'onViewClicked'");
    target.llComplaints = Utils.castView(view, R.id.ll_complaints, "field 'llComplaints'", LinearLayout.class);
    viewLlComplaints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_disturb_messages, "field 'ivDisturbMessages' and method 'onViewClicked'");
    target.ivDisturbMessages = Utils.castView(view, R.id.iv_disturb_messages, "field 'ivDisturbMessages'", ImageView.class);
    viewIvDisturbMessages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The blacklist row follows the same container-plus-icon pattern as the do-not-disturb row.
    view = Utils.findRequiredView(source, R.id.cl_join_blacklist, "field 'clJoinBlacklist' and method 'onViewClicked'");
    target.clJoinBlacklist = Utils.castView(view, R.id.cl_join_blacklist, "field 'clJoinBlacklist'", AutoConstraintLayout.class);
    viewClJoinBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_join_blacklist, "field 'ivJoinBlacklist' and method 'onViewClicked'");
    target.ivJoinBlacklist = Utils.castView(view, R.id.iv_join_blacklist, "field 'ivJoinBlacklist'", ImageView.class);
    viewIvJoinBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click listener.
    target.ivAsdfsdf = Utils.findRequiredViewAsType(source, R.id.iv_asdfsdf, "field 'ivAsdfsdf'", ImageView.class);
    // The top-chat row also registers both its container and its icon.
    view = Utils.findRequiredView(source, R.id.cl_top_chat, "field 'clTopChat' and method 'onViewClicked'");
    target.clTopChat = Utils.castView(view, R.id.cl_top_chat, "field 'clTopChat'", AutoConstraintLayout.class);
    viewClTopChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_chat, "field 'ivTopChat' and method 'onViewClicked'");
    target.ivTopChat = Utils.castView(view, R.id.iv_top_chat, "field 'ivTopChat'", ImageView.class);
    viewIvTopChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for this row, only a click route, so after construction the view
    // is reachable only through viewLlGroupChatName.
    view = Utils.findRequiredView(source, R.id.ll_group_chat_name, "method 'onViewClicked'");
    viewLlGroupChatName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_announcement, "method 'onViewClicked'");
    viewLlGroupAnnouncement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_qr, "method 'onViewClicked'");
    viewLlGroupQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click-only view; unbind must clear exactly the set of views registered here.
    view = Utils.findRequiredView(source, R.id.tv_clear_records, "method 'onViewClicked'");
    viewTvClearRecords = view;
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
    // The target is copied to a local and the field nulled before any work, so a second call hits
    // the check and throws instead of clearing twice.
    ChatGroupDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any of its code that runs after unbind
    // must not touch them.
    target.mRecyclerView = null;
    target.tvDelete = null;
    target.tvGroupChatName = null;
    target.tvGroupAnnouncement = null;
    target.tvViewAllMembers = null;
    target.clDisturbMessages = null;
    target.llComplaints = null;
    target.ivDisturbMessages = null;
    target.clJoinBlacklist = null;
    target.ivJoinBlacklist = null;
    target.ivAsdfsdf = null;
    target.clTopChat = null;
    target.ivTopChat = null;

    // Each anonymous listener captures the activity, so removing the listeners drops the
    // references from the views back to it.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvViewAllMembers.setOnClickListener(null);
    viewTvViewAllMembers = null;
    viewClDisturbMessages.setOnClickListener(null);
    viewClDisturbMessages = null;
    viewLlComplaints.setOnClickListener(null);
    viewLlComplaints = null;
    viewIvDisturbMessages.setOnClickListener(null);
    viewIvDisturbMessages = null;
    viewClJoinBlacklist.setOnClickListener(null);
    viewClJoinBlacklist = null;
    viewIvJoinBlacklist.setOnClickListener(null);
    viewIvJoinBlacklist = null;
    viewClTopChat.setOnClickListener(null);
    viewClTopChat = null;
    viewIvTopChat.setOnClickListener(null);
    viewIvTopChat = null;
    viewLlGroupChatName.setOnClickListener(null);
    viewLlGroupChatName = null;
    viewLlGroupAnnouncement.setOnClickListener(null);
    viewLlGroupAnnouncement = null;
    viewLlGroupQr.setOnClickListener(null);
    viewLlGroupQr = null;
    viewTvClearRecords.setOnClickListener(null);
    viewTvClearRecords = null;
  }
}
