/*
 * Wires the views of the near-friend screen onto NearFriendActivity: it finds the title-right icon
 * and the recycler view in the given root and assigns them to the activity's fields. It also
 * routes clicks on the icon to onViewClicked. unbind reverses this.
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

public class NearFriendActivity_ViewBinding implements Unbinder {
    private NearFriendActivity target;
    private View viewTitleRight;

    @UiThread
    public NearFriendActivity_ViewBinding(NearFriendActivity target) {
        // Uses the window's decor view as the root, so both ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearFriendActivity_ViewBinding(final NearFriendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // missing the icon stops binding at once.
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        viewTitleRight = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearFriendActivity target = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivTitleRight = null;
        target.mRecyclerView = null;

        // Removes the click listener so the view no longer calls back into the activity.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;

    }
}
