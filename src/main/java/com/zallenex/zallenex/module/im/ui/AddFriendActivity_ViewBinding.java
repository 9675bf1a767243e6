/*
 * Wires the activity's layout into its public view fields and routes four clicks to onViewClicked.
 * The constructor looks up each view by id under source, which defaults to the window's decor
 * view, and casts it, failing when the view is missing or of the wrong class. Each clickable view
 * is kept in a field so unbind can detach its listener. unbind clears the target's fields and
 * those listeners, and it may run only once.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.EditText;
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

public class AddFriendActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private AddFriendActivity target;

    /**
     * Views carrying click listeners, kept only so unbind can remove those listeners.
     */
    private View deleteValidationMessageView;

    private View titleRightView;

    private View addBookView;

    private View addBookValidationView;

    @UiThread
    public AddFriendActivity_ViewBinding(AddFriendActivity target) {
        // Without an explicit root, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
        this.target = target;

        View view;
        // The description string only names the field in the exception raised when the view is
        // absent or not of the expected class.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SelectableRoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvAppNum = Utils.findRequiredViewAsType(source, R.id.tv_app_num_, "field 'tvAppNum'", TextView.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region_, "field 'tvRegion'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature_, "field 'tvSignature'", TextView.class);
        target.llAddFriend = Utils.findRequiredViewAsType(source, R.id.ll_add_friend, "field 'llAddFriend'", LinearLayout.class);
        target.etInputValidationMessage = Utils.findRequiredViewAsType(source, R.id.et_input_validation_message, "field 'etInputValidationMessage'", EditText.class);

        // Clickable views are first looked up untyped, so the same view object receives both the
        // field cast and the listener.
        view = Utils.findRequiredView(source, R.id.iv_delete_input_validation_message, "field 'ivDeleteInputValidationMessage' and method 'onViewClicked'");
        target.ivDeleteInputValidationMessage = Utils.castView(view, R.id.iv_delete_input_validation_message, "field 'ivDeleteInputValidationMessage'",ImageView.class);
        deleteValidationMessageView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddFriendValidation = Utils.findRequiredViewAsType(source, R.id.ll_add_friend_validation, "field 'llAddFriendValidation'", LinearLayout.class);
        target.tvtitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvtitleCenter'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_add_book, "field 'tvAddBook' and method 'onViewClicked'");
        target.tvAddBook = Utils.castView(view, R.id.tv_add_book, "field 'tvAddBook'", TextView.class);
        addBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickName'", LinearLayout.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname_, "field 'tvNickName'", TextView.class);

        // The send button has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_add_book_validation, "method 'onViewClicked'");
        addBookValidationView = view;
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
        AddFriendActivity target = this.target;
        // A second unbind throws here rather than working on fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHead = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.tvAppNum = null;
        target.tvRegion = null;
        target.tvSignature = null;
        target.llAddFriend = null;
        target.etInputValidationMessage = null;
        target.ivDeleteInputValidationMessage = null;
        target.llAddFriendValidation = null;
        target.tvtitleCenter = null;
        target.tvAddBook = null;
        target.ivTitleRight = null;
        target.llNickName = null;
        target.tvNickName = null;

        // Removing the listeners stops these views from calling back into the activity after it is
        // unbound.
        deleteValidationMessageView.setOnClickListener(null);
        deleteValidationMessageView = null;
        addBookView.setOnClickListener(null);
        addBookView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        addBookValidationView.setOnClickListener(null);
        addBookValidationView = null;
    }
}
