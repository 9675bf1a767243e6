/*
 * Binds BookAddFriendActivity for ButterKnife: it looks up tv_this_phone into the activity's field
 * and sends debounced clicks on tv_upload_friend to onViewClicked. unbind clears the field and
 * removes the listener, and it throws if bindings were already cleared.
 */
package com.zallenex.zallenex.module.im.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

public class BookAddFriendActivity_ViewBinding implements Unbinder {

    private BookAddFriendActivity target;
    private View uploadFriendView;

    @UiThread
    public BookAddFriendActivity_ViewBinding(BookAddFriendActivity target) {
        // Binds against the window's decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookAddFriendActivity_ViewBinding(final BookAddFriendActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_this_phone is missing or is not a TextView.
        target.tvThisPhone = Utils.findRequiredViewAsType(source, R.id.tv_this_phone, "field 'tvThisPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload_friend, "method 'onViewClicked'");
        uploadFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The no-argument onViewClicked is called, so the clicked view itself is not
                // passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookAddFriendActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvThisPhone = null;
        // Removing the listener means the upload view no longer holds the activity through target.
        uploadFriendView.setOnClickListener(null);
        uploadFriendView = null;
    }
}
