/*
 * Binds a UserInfoActivity's views to its fields and sends every tap to the activity's single
 * onViewClicked handler through Butter Knife's debounced click listener. The constructor looks up
 * each view by id in the source view, casts it onto the matching activity field, and keeps a
 * private reference to each clickable view. unbind later uses those references to detach the
 * listeners. unbind works once; a second call throws because the target has already been cleared.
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

import me.winds.widget.autolayout.AutoConstraintLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which then treats null as the sign that the
     * bindings are already cleared.
     */
    private UserInfoActivity target;

    /**
     * One reference per view that gets a click listener; the clear-records, complaints and delete
     * views have no activity field, so these are their only handles.
     */
    private View llSettingRemarkView;
    private View ivDisturbMessagesView;
    private View clDisturbMessagesView;
    private View ivTopChatView;
    private View clTopChatView;
    private View ivJoinBlacklistView;
    private View clJoinBlacklistView;
    private View llClearRecordsView;
    private View llComplaintsView;
    private View tvDeleteView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // With no explicit root it searches the whole window, so the activity's layout must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that quotes this description when the id is absent;
        // the string serves only that message.
        view = Utils.findRequiredView(source, R.id.ll_setting_remark, "field 'llSettingRemark' and method 'onViewClicked'");
        target.llSettingRemark = Utils.castView(view, R.id.ll_setting_remark, "field 'llSettingRemark'", LinearLayout.class);
        llSettingRemarkView = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares onViewClicked, so the activity must tell them apart
                // by the id of p0.
                target.onViewClicked(p0);
            }
        });
        // Display-only view: bound to a field but given no listener, so no private reference is
        // kept for it.
        target.tvFriendRemark = Utils.findRequiredViewAsType(source, R.id.tv_friend_remark, "field 'tvFriendRemark'", TextView.class);
        // The icon and its row are both clickable, so tapping either one reaches onViewClicked,
        // each with its own id.
        view = Utils.findRequiredView(source, R.id.iv_disturb_messages, "field 'ivDisturbMessages' and method 'onViewClicked'");
        target.ivDisturbMessages = Utils.castView(view, R.id.iv_disturb_messages, "field 'ivDisturbMessages'", ImageView.class);
        ivDisturbMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_disturb_messages, "field 'clDisturbMessages' and method 'onViewClicked'");
        target.clDisturbMessages = Utils.castView(view, R.id.cl_disturb_messages, "field 'clDisturbMessages'", AutoConstraintLayout.class);
        clDisturbMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_chat, "field 'ivTopChat' and method 'onViewClicked'");
        target.ivTopChat = Utils.castView(view, R.id.iv_top_chat, "field 'ivTopChat'", ImageView.class);
        ivTopChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_top_chat, "field 'clTopChat' and method 'onViewClicked'");
        target.clTopChat = Utils.castView(view, R.id.cl_top_chat, "field 'clTopChat'", AutoConstraintLayout.class);
        clTopChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_join_blacklist, "field 'ivJoinBlacklist' and method 'onViewClicked'");
        target.ivJoinBlacklist = Utils.castView(view, R.id.iv_join_blacklist, "field 'ivJoinBlacklist'", ImageView.class);
        ivJoinBlacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_join_blacklist, "field 'clJoinBlacklist' and method 'onViewClicked'");
        target.clJoinBlacklist = Utils.castView(view, R.id.cl_join_blacklist, "field 'clJoinBlacklist'", AutoConstraintLayout.class);
        clJoinBlacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.ll_clear_records, "method 'onViewClicked'");
        llClearRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_complaints, "method 'onViewClicked'");
        llComplaintsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        tvDeleteView = view;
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
        // Reads target into a local so it can be cleared at once while the fields below are still
        // reached through it.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the work means any later unbind hits the guard above.
        this.target = null;

        // Drops the activity's view references; the three click-only views were never stored on
        // it.
        target.llSettingRemark = null;
        target.tvFriendRemark = null;
        target.ivDisturbMessages = null;
        target.clDisturbMessages = null;
        target.ivTopChat = null;
        target.clTopChat = null;
        target.ivJoinBlacklist = null;
        target.clJoinBlacklist = null;

        // Each anonymous listener holds the activity, so removing it before dropping the reference
        // keeps the view from pinning the activity.
        llSettingRemarkView.setOnClickListener(null);
        llSettingRemarkView = null;
        ivDisturbMessagesView.setOnClickListener(null);
        ivDisturbMessagesView = null;
        clDisturbMessagesView.setOnClickListener(null);
        clDisturbMessagesView = null;
        ivTopChatView.setOnClickListener(null);
        ivTopChatView = null;
        clTopChatView.setOnClickListener(null);
        clTopChatView = null;
        ivJoinBlacklistView.setOnClickListener(null);
        ivJoinBlacklistView = null;
        clJoinBlacklistView.setOnClickListener(null);
        clJoinBlacklistView = null;
        llClearRecordsView.setOnClickListener(null);
        llClearRecordsView = null;
        llComplaintsView.setOnClickListener(null);
        llComplaintsView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
