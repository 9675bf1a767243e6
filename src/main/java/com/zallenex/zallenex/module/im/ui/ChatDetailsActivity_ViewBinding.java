/*
 * Connects ChatDetailsActivity to its layout. The constructor finds each required view by id
 * inside the source view and stores it in the activity's public fields. For each clickable id it
 * attaches a DebouncingOnClickListener that forwards the click to onViewClicked. The clicked views
 * are also kept in this object so unbind can later detach their listeners and clear the activity's
 * fields.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;
import com.joooonho.SelectableRoundedImageView;

import me.winds.widget.autolayout.AutoConstraintLayout;

public class ChatDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the guard against a second unbind.
     */
    private ChatDetailsActivity target;
    /**
     * These references exist so unbind can remove listeners; three of them (remark, user details,
     * clear records) have no matching field in the activity.
     */
    private View viewIvAddGroup;
    private View viewIvDisturbMessages;
    private View viewClDisturbMessages;
    private View viewIvTopChat;
    private View viewClTopChat;
    private View viewIvJoinBlacklist;
    private View viewClJoinBlacklist;
    private View viewTvDelete;
    private View viewLlComplaints;
    private View viewLlSettingRemark;
    private View viewLlLookUserDetails;
    private View viewLlClearRecords;

    @UiThread
    public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target) {
        // Searches the whole window decor view, so the activity's content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatDetailsActivity_ViewBinding(final ChatDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception raised when the id is missing or
        // the view has the wrong type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
        target.tvChatD = Utils.findRequiredViewAsType(source, R.id.tv_chat_d, "field 'tvChatD'", TextView.class);
        // Views with both a field and a click handler are fetched once, then cast, so the same
        // View gets stored and gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_add_group, "field 'ivAddGroup' and method 'onViewClicked'");
        target.ivAddGroup = Utils.castView(view, R.id.iv_add_group, "field 'ivAddGroup'", ImageView.class);
        viewIvAddGroup = view;
        // The debouncing listener drops further clicks until it re-enables itself, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The knob and its layout below both forward to onViewClicked, matching the paired cases
        // there.
        view = Utils.findRequiredView(source, R.id.iv_disturb_messages, "field 'ivDisturbMessages' and method 'onViewClicked'");
        target.ivDisturbMessages = Utils.castView(view, R.id.iv_disturb_messages, "field 'ivDisturbMessages'", ImageView.class);
        viewIvDisturbMessages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_disturb_messages, "field 'clDisturbMessages' and method 'onViewClicked'");
        target.clDisturbMessages = Utils.castView(view, R.id.cl_disturb_messages, "field 'clDisturbMessages'", AutoConstraintLayout.class);
        viewClDisturbMessages = view;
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
        view = Utils.findRequiredView(source, R.id.cl_top_chat, "field 'clTopChat' and method 'onViewClicked'");
        target.clTopChat = Utils.castView(view, R.id.cl_top_chat, "field 'clTopChat'", AutoConstraintLayout.class);
        viewClTopChat = view;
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
        view = Utils.findRequiredView(source, R.id.cl_join_blacklist, "field 'clJoinBlacklist' and method 'onViewClicked'");
        target.clJoinBlacklist = Utils.castView(view, R.id.cl_join_blacklist, "field 'clJoinBlacklist'", AutoConstraintLayout.class);
        viewClJoinBlacklist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvdelete' and method 'onViewClicked'");
        target.tvdelete = Utils.castView(view, R.id.tv_delete, "field 'tvdelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row is bound as a field only and gets no click listener.
        target.llDisturbMessages = Utils.findRequiredViewAsType(source, R.id.ll_disturb_messages, "field 'llDisturbMessages'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_complaints, "field 'llComplaints' and method 'onViewClicked'");
        target.llComplaints = Utils.castView(view, R.id.ll_complaints, "field 'llComplaints'", LinearLayout.class);
        viewLlComplaints = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three rows are bound for clicks only; onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_setting_remark, "method 'onViewClicked'");
        viewLlSettingRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_look_user_details, "method 'onViewClicked'");
        viewLlLookUserDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_records, "method 'onViewClicked'");
        viewLlClearRecords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears target first, so a second call throws IllegalStateException, then nulls every field
     * this binding set in the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChatDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvChatD = null;
        target.ivAddGroup = null;
        target.ivDisturbMessages = null;
        target.clDisturbMessages = null;
        target.ivTopChat = null;
        target.clTopChat = null;
        target.ivJoinBlacklist = null;
        target.clJoinBlacklist = null;
        target.tvdelete = null;
        target.llDisturbMessages = null;
        target.llComplaints = null;

        // Removing each listener breaks the link from the view to a listener that captures the
        // activity; each reference is then dropped.
        viewIvAddGroup.setOnClickListener(null);
        viewIvAddGroup = null;
        viewIvDisturbMessages.setOnClickListener(null);
        viewIvDisturbMessages = null;
        viewClDisturbMessages.setOnClickListener(null);
        viewClDisturbMessages = null;
        viewIvTopChat.setOnClickListener(null);
        viewIvTopChat = null;
        viewClTopChat.setOnClickListener(null);
        viewClTopChat = null;
        viewIvJoinBlacklist.setOnClickListener(null);
        viewIvJoinBlacklist = null;
        viewClJoinBlacklist.setOnClickListener(null);
        viewClJoinBlacklist = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewLlComplaints.setOnClickListener(null);
        viewLlComplaints = null;
        viewLlSettingRemark.setOnClickListener(null);
        viewLlSettingRemark = null;
        viewLlLookUserDetails.setOnClickListener(null);
        viewLlLookUserDetails = null;
        viewLlClearRecords.setOnClickListener(null);
        viewLlClearRecords = null;
    }
}
